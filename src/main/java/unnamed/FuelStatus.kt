package unnamed

/**
 * The member's fuel rewards link: the linked institution, and isActivated 1 when the member is
 * associated with it, else 0.
 */
data class FuelStatus(
    val institutionName: String,
    val institutionId: String,
    val isActivated: Int
)
