/*
 * Builds Retrofit services for a legacy, a live and a mock back end, and runs their calls, routing
 * each outcome either to an ApiListener or to an ApiResult. Subclasses supply the context, server
 * URLs, session and mock repository. Each service getter builds a new client through
 * ApiRequestConfig and a new Retrofit through createService. doApiCall enqueues a call, logs the
 * exchange, and sends a success to the caller's lambda; errors and failures go through the handle
 * methods, which record to Crashlytics and call listener.onError. doApiCallType2 does the same
 * synchronously, and getCachedValueForResponse can return a body cached in the session.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.BSIN2NSavings17749.BuildConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Subclasses must set the four abstract properties before any service is built, because every
 * method below reads them.
 */
abstract class BaseApiClient {

    /**
     * Seconds, passed as timeoutInSeconds to every client built here; a change affects only
     * services created afterwards.
     */
    var apiCallTimeout = 40L

    companion object {}

    abstract var appContext: Context
    abstract var urls: ServerConfig
    abstract var session: SessionManager
    abstract var postmanRepo: PostmanRepository

    /**
     * Builds a new client and a new Retrofit instance on every call, aimed at urls.callDomain.
     */
    fun getOldApiService(): OldApiService = createService(
        ApiVersion.OLD_API,
        OldApiService::class.java,
        ApiRequestConfig(urls, session).withOptions(
            timeoutInSeconds = apiCallTimeout
        )
    )

    fun getApiService(methodName: String): MemberApi {

        // Mock routing is considered only for two specific build flavors; in every other flavor
        // the live API is used, whatever the mock repository holds.
        if (BuildConfig.FLAVOR == "galnevio_dev_switcher" || BuildConfig.FLAVOR == "galnevio_prod_switcher") {

            val postmanModel = postmanRepo.getMocks()
            val mockResponse = postmanModel.map[methodName]

            // get mock request headers as well. If available, add headers to the service config

            if (mockResponse?.isActive == true && !mockResponse.mockResponseName.isNullOrEmpty()) {
                // A mock is used only when its entry for methodName is active and names a
                // response; its extra headers are added to the client.
                return createService(
                    ApiVersion.POSTMAN,
                    MemberApi::class.java,
                    ApiRequestConfig(urls, session).withOptions(
                        timeoutInSeconds = apiCallTimeout,
                        extraHeaders = mockResponse.getExtraHeaders()
                    )
                )
            }
        }

        // Reached for other flavors, and for a mock that is missing, inactive or has no response
        // name.
        return createService(
            ApiVersion.GALNEVIO,
            MemberApi::class.java,
            ApiRequestConfig(urls, session).withOptions(
                timeoutInSeconds = apiCallTimeout
            )
        )
    }

    /**
     * Passes the error body of an unsuccessful response to the listener
     */
    @Suppress("DEPRECATION")
    fun <T> handleErrorCallback(listener: ApiListener?, response: Response<T>) {
        // A null error body makes the !! throw, and a body that is not a JSON object makes
        // JSONObject throw; both land in the catch, so the listener gets an ApiError that wraps
        // the exception.
        try {
            listener?.onError(
                ApiError(
                    JSONObject(
                        response.errorBody()!!.string()
                    )
                )
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            listener?.onError(ApiError(e))
        }
    }

    /**
     * Handles Old Api Error callback logging for all Api Calls
     */
    fun handleOldApiErrorCallback(listener: ApiListener?, message: String = "Response was unsuccessful") {
        // No response detail is available here, so only the message is recorded and passed on.
        val exception = Exception(message)
        FirebaseCrashlytics.getInstance().recordException(exception)
        listener?.onError(ApiError(exception))
    }

    /**
     * Handles Failure callback logging for all Api Calls
     */
    fun <T> handleFailureCallback(listener: ApiListener?, call: Call<T>, t: Throwable) {
        // The request is logged so that the failing URL appears in the trace even though there is
        // no response.
        TraceLogger.logError(
            TraceLogger.fullLoggingInfo,
            TraceLogger.TAG_REQUEST_URL, call.request().toString()
        )
        FirebaseCrashlytics.getInstance().recordException(t)
        listener?.onError(ApiError(t))
    }

    /**
     * Logs Request & Response info for all Api Calls
     */
    fun <T> logResponseInfo(tag: String, action: String, call: Call<T>, response: Response<T>) {
        // Writes two info entries under the given tag and action: the request, then the HTTP
        // status code with the raw response.
        TraceLogger.logInfo(
            tag, action,
            TraceLogger.TAG_REQUEST, String.format("requestUrl=%s", call.request().toString())
        )
        @Suppress("DEPRECATION")
        TraceLogger.logInfo(
            tag, action,
            TraceLogger.TAG_RESPONSE, String.format(
                "statusCode=%s | response=%s", "" + response.raw()
                    .code, response.raw()
            )
        )
    }

    fun <T> createService(apiVersion: ApiVersion, classType: Class<T>, client: OkHttpClient): T {

        // Picks the base URL by API version; the else branch records an AssertionError and falls
        // back to the live API URL instead of failing.
        val url = when (apiVersion) {
            ApiVersion.OLD_API -> urls.callDomain
            ApiVersion.GALNEVIO -> urls.getApiUrl()
            ApiVersion.POSTMAN -> "https://mock-server.example"
            else -> {
                val error = AssertionError("API Version Should Always be Set")
                FirebaseCrashlytics.getInstance().recordException(error)
                urls.getApiUrl()
            }
        }

        // Retrofit tries converter factories in the order they were added, so
        // ApiConverters.factory gets the first chance at each type and Gson handles whatever it
        // declines.
        val retrofit =
            Retrofit.Builder().baseUrl(url)
                .client(client)
                // Answers are handed to the listeners on the main thread, where their screens live.
                .callbackExecutor(ContextCompat.getMainExecutor(appContext))
                .addConverterFactory(ApiConverters.factory)
                .addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit.create(classType)
    }

    fun <T> doApiCall(
        methodName: String,
        tag: String,
        call: Call<T>,
        listener: ApiListener?,
        onResponse: (response: Response<T>) -> Unit,
        onFailure: () -> Unit
    ) {
        // The call runs asynchronously, and only one of the two callbacks below runs for it.
        call.enqueue(object : Callback<T> {

            override fun onResponse(call: Call<T>, response: Response<T>) {
                logResponseInfo(tag, methodName, call, response)
                when {
                    response.isSuccessful -> {
                        // An exception thrown by the caller's lambda, such as a failed read of the
                        // body, is caught and reported as an ApiError instead of escaping the
                        // callback.
                        try {
                            onResponse.invoke(response)
                        } catch (exception: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            listener?.onError(ApiError(exception))
                        }
                    }
                    else -> handleErrorCallback(listener, response)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                handleFailureCallback(listener, call, t)
                // The listener is notified before the caller's onFailure lambda runs.
                onFailure.invoke()
            }
        })
    }

    /**
     * Returns the body cached in the session for methodName, parsed as classType, or null when any
     * check below fails.
     */
    fun <T> getCachedValueForResponse(methodName: String, classType: Class<T>): T? {
        val sessionManager = session
        val cachedToken = sessionManager.getSession()?.eat
        var cachedResponse: CachedResponse? = null

        // A missing or empty token skips the cache entirely, leaving cachedResponse null.
        if (!cachedToken.isNullOrEmpty()) {
            try {
                val jwtToken = JwtToken(cachedToken)
                cachedResponse = sessionManager.getSession()?.map?.get(methodName)
                val isCurrentToken = cachedToken == session.getToken(SessionManager.TOKEN_EAT)

                // The cached entry counts only while the stored token is not expired and equals
                // the current TOKEN_EAT token, so entries saved under an older token are ignored.
                if (!jwtToken.isExpired(0) && isCurrentToken) {
                    if (!cachedResponse?.responseBody.isNullOrEmpty()) {
                        val mockResponse = "Using cached response for $methodName. response value = $cachedResponse"
                        DebugLog.d("OkHttp Extras", mockResponse)
                    } else {
                        cachedResponse = null
                    }
                } else {
                    cachedResponse = null
                }
            } catch (e: Exception) {
                // A malformed token makes JwtToken or the checks throw; the error is recorded and
                // the cache is ignored.
                FirebaseCrashlytics.getInstance().recordException(e)
                cachedResponse = null
            }
        }

        val postmanRepo = this.postmanRepo
        val mockResponse = postmanRepo.getMocks().map[methodName]
        // This check has no flavor test: any active mock for methodName, with or without a
        // response name, disables the cache.
        val postmanOverrideEnabled = mockResponse?.isActive ?: false

        return if (cachedResponse != null && !cachedResponse.responseBody.isNullOrEmpty() && !postmanOverrideEnabled) {
            try {
                // A body that does not parse as classType is recorded and yields null.
                Gson().fromJson(cachedResponse.responseBody, classType)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        } else {
            null
        }
    }

    // uses execute() instead of enqueue() for a synchronous return
    fun <T> doApiCallType2(
        methodName: String,
        tag: String,
        call: Call<T>
    ): ApiResult<ApiError, T> {

        // execute() blocks the calling thread until the response arrives; an exception thrown by
        // execute() is not caught here and passes to the caller.
        val response = call.execute()
        logResponseInfo(tag, methodName, call, response)
        when {
            response.isSuccessful -> {
                return try {
                    // A null body on a successful response makes the !! throw, which becomes a
                    // Failure wrapping that exception.
                    ApiResult.Success(response.body()!!)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    ApiResult.Failure(ApiError(e))
                }
            }
            else -> {
                // The error body is passed unread; parsing is left to ApiError.
                return ApiResult.Failure(ApiError(response.errorBody()))
            }
        }
    }
}
