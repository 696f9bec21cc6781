package unnamed

/**
 * The merchant details saved when the member mutes a merchant's notifications.
 */
data class ContactData(
    val name: String,
    val city: String?,
    val state: String?,
    val latitude: Double?,
    val logoUrl: String,
    val street: String?
)
