package unnamed

class NetworkState(
    val status: Status,
    val message: String,
    val detail: ResultCode? = null
) {
    /** The Java callers' form of the default-argument call: bit 4 of mask leaves detail null. */
    constructor(status: Status, message: String, detail: ResultCode?, mask: Int) :
        this(status, message, if (mask and 4 != 0) null else detail)

    /**
     * Shared states. Because equals ignores message, any state built with the same status and no
     * detail compares equal to these.
     */
    companion object {
        @JvmField
        val success = NetworkState(Status.SUCCESS, "Success")
        /**
         * Shares SUCCESS with success but carries NO_RESULTS as detail, so the two compare
         * unequal.
         */
        @JvmField
        val noResults = NetworkState(
            Status.SUCCESS,
            "No Results",
            ResultCode.NO_RESULTS
        )
        @JvmField
        val running = NetworkState(Status.RUNNING, "Running")
        @JvmField
        val failed = NetworkState(Status.FAILED, "Failed")

        /** The same four states under the names the Java data sources use. */
        @JvmField
        val RUNNING = running
        @JvmField
        val SUCCESS = success
        @JvmField
        val NO_RESULTS = noResults
        @JvmField
        val FAILED = failed
    }

    // Compares status and detail only; a null or foreign object fails the cast and yields false.
    override operator fun equals(other: Any?): Boolean {
        return try {
            other as NetworkState
            status == other.status && detail == other.detail
        } catch (e: Exception) {
            false
        }
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    enum class ResultCode {
        NO_RESULTS
    }

}
