package unnamed

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP client of a service: the timeouts, the signed-in member's access token as
 * "Authorization: Bearer <EAT>", any extra headers, and AuthInterceptor, which refreshes an
 * expired access token once and repeats the call.
 */
class ApiRequestConfig(private val urls: ServerConfig, private val session: SessionManager) {

    fun withOptions(timeoutInSeconds: Long = 40L, extraHeaders: Map<String, String>? = null): OkHttpClient {
        val headers = Interceptor { chain ->
            val builder = chain.request().newBuilder()
            val token = session.getToken(SessionManager.TOKEN_EAT)
            if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
            extraHeaders?.forEach { (name, value) -> builder.header(name, value) }
            chain.proceed(builder.build())
        }
        val plain = OkHttpClient.Builder()
            .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
            .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
            .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
            .addInterceptor(headers)
            .build()
        // The refresh call goes out without AuthInterceptor, so a refused refresh is not refreshed.
        val refreshApi = Retrofit.Builder().baseUrl(urls.getApiUrl()).client(plain)
            .addConverterFactory(ApiConverters.factory)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(MemberApi::class.java)
        return plain.newBuilder().addInterceptor(AuthInterceptor(refreshApi, session)).build()
    }
}
