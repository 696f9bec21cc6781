package unnamed

/** The server call the screen waited for has completed. */
object CompletedResource : ResourceType()
