package unnamed

/** The dialog request (ErrorDialogRequest) under the name the sales demo settings screen uses. */
typealias ShowDialogState = ErrorDialogRequest

/** A dialog from string resources with a positive button that runs onPositiveAction and a negative one that closes it. */
fun DialogOptions(
    message: Int,
    title: Int,
    negativeButtonText: Int,
    positiveButtonText: Int,
    onPositiveAction: () -> Unit
) = ErrorDialogRequest(null, message, null, title, onPositiveAction, null, positiveButtonText, null, null, null, null, null, negativeButtonText, null, null)
