package unnamed

/** StringUtils' assertion error under the name the sales demo settings screen uses. */
object ErrorFactory {
    fun createAssertionError(value: String, name: String, message: String): AssertionError =
        StringUtils.createAssertionError(value, name, message)
}
