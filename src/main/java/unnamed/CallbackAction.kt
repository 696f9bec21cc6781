package unnamed

/** Runs its action on the screen that receives it. */
class CallbackAction(val action: () -> Unit) : ResourceType()

/** CallbackAction under the name the sales demo settings screen uses. */
typealias DialogActionState = CallbackAction
