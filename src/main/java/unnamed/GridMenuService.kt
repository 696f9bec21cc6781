package unnamed

import android.content.Context
import javax.inject.Inject

/** Loads the member's menu tiles (GET /api/members/{memberId}/menu-items). */
class GridMenuService @Inject constructor(
    override var appContext: Context,
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var postmanRepo: PostmanRepository
) : ListenerApiClient<GridMenuService.Listener>() {

    fun getGridMenuItems() {
        val listener = listener
        val methodName = object {}.javaClass.enclosingMethod?.name ?: ""
        doApiCall(methodName, "GridMenuService", getApiService(methodName).getMenuItems(session.getMember().memberId ?: ""),
            listener, { response -> listener?.onGridMenuItemsLoaded(response.body()!!) }, {})
    }

    interface Listener : ApiListener {
        fun onGridMenuItemsLoaded(items: GridMenuItems)
    }
}
