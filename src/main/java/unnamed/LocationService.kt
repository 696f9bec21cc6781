package unnamed

import android.content.Context
import javax.inject.Inject

/**
 * Looks up the coordinate of a zip code's area (GET /api/location?zipCode=), the fallback location
 * when the device gives none.
 */
class LocationService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<LocationService.Listener>() {

    fun getCoordinateLocation(zipCode: String) {
        val listener = listener
        val methodName = object {}.javaClass.enclosingMethod?.name ?: ""
        doApiCall(methodName, "LocationService", getApiService(methodName).getLocation(zipCode), listener,
            { response -> listener?.onCoordinate(response.body()!!) }, {})
    }

    interface Listener : ApiListener {
        fun onCoordinate(coordinate: ZipCoordinate)
    }
}
