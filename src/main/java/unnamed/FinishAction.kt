package unnamed

/** Asks the screen to close. */
object FinishAction : ResourceType()
