package unnamed

/**
 * The server set the app talks to. ServerConfig picks the URLs by ordinal, so the order counts.
 */
enum class ServerEnvironment {
    PROD, DEV_DEV, DEV_RELEASE, DEV_MASTER, QA_DEV, QA_RELEASE, QA_MASTER, STAGING_DEV, STAGING_RELEASE, STAGING_MASTER
}
