package unnamed

/** The dev builds' mock settings: one entry per server call, by the call's method name. */
class PostmanMocks(var map: MutableMap<String, PostmanMock> = mutableMapOf())
