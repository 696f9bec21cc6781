package unnamed

/** A server error that the screen handles itself rather than as a plain error dialog. */
class ErrorResponse(val error: ApiError) : ResourceType()
