package unnamed

/**
 * A kind of health provider; apiValue is its locationType path segment in
 * members/{memberId}/benefits/{locationType}/locations.
 */
enum class ProviderType(val apiValue: String) {
    PHARMACY("pharmacy"),
    EYE_CARE("eye-care"),
    HEARING("hearing")
}
