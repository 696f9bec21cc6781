package unnamed

/** Which server a service talks to: the old API, the member API, or the dev builds' mock server. */
enum class ApiVersion { OLD_API, GALNEVIO, POSTMAN }
