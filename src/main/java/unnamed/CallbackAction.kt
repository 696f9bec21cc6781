package unnamed

/** Runs its action on the screen that receives it. */
class CallbackAction(val action: () -> Unit) : ResourceType()
