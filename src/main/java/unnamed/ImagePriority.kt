package unnamed

/**
 * The kind of image being loaded, which decides the default image shown when it has none.
 */
enum class ImagePriority {
    DISCOUNT,
    REWARDS_BADGE
}
