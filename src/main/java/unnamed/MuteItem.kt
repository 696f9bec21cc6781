package unnamed

/**
 * One muted merchant, a row of the "mutes" table; distance is in miles from where it was muted.
 */
data class MuteItem(
    var id: Int = 0,
    var name: String? = null,
    var address: String? = null,
    var city: String? = null,
    var distance: Double = 0.0,
    var placeId: String? = null,
    var imageUrl: String? = null
)
