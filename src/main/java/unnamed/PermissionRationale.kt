package unnamed

/**
 * How ActivityHelper.requestPermissions treats a refusal. After a plain refusal the rationale
 * message is shown with a way to ask again (handleRationale), after a refusal for good the
 * permanently-denied message with a way to the app's settings (handlePermanentlyDenied). A method
 * given here replaces the matching dialog and gets the refused permissions;
 * permissionsDeniedMethod hears of every refusal that ends the request.
 */
class PermissionRationale(
    val handleRationale: Boolean = true,
    val rationaleMessage: String = "",
    val handlePermanentlyDenied: Boolean = true,
    val permanentlyDeniedMessage: String = "",
    val rationaleMethod: ((Array<String>) -> Unit)? = null,
    val permanentDeniedMethod: ((Array<String>) -> Unit)? = null,
    val permissionsDeniedMethod: ((Array<String>) -> Unit)? = null
) {
    /** Each set bit of mask (bit n for argument n) leaves that argument at its default. */
    constructor(
        handleRationale: Boolean,
        rationaleMessage: String?,
        handlePermanentlyDenied: Boolean,
        permanentlyDeniedMessage: String?,
        rationaleMethod: ((Array<String>) -> Unit)?,
        permanentDeniedMethod: ((Array<String>) -> Unit)?,
        permissionsDeniedMethod: ((Array<String>) -> Unit)?,
        mask: Int
    ) : this(
        if (mask and 1 != 0) true else handleRationale,
        if (mask and 2 != 0) "" else rationaleMessage ?: "",
        if (mask and 4 != 0) true else handlePermanentlyDenied,
        if (mask and 8 != 0) "" else permanentlyDeniedMessage ?: "",
        if (mask and 16 != 0) null else rationaleMethod,
        if (mask and 32 != 0) null else permanentDeniedMethod,
        if (mask and 64 != 0) null else permissionsDeniedMethod
    )
}
