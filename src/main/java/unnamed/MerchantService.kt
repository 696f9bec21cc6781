/*
 * Wraps the member API's merchant calls. Each call takes the member id from the session, starts
 * the request through doApiCall and, on success, passes the reply to one registered listener.
 * Listeners are kept in seven fields, one per listener interface, and each call takes the listener
 * stored at that moment, so callers register with setListener first; with none stored, the success
 * handler calls nothing. Favourite calls also change the MerchantLocation they are given, so the
 * object the list shows carries the new state.
 */
package unnamed

import android.content.Context
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.EventListener
import javax.inject.Inject

/**
 * The member API's merchant, discount, favourite and redemption calls. Each reply goes to the
 * listener of its kind that setListener last registered; errors go to that listener's onError.
 */
class MerchantService @Inject constructor(
    override var urls: ServerConfig,
    override var session: SessionManager,
    override var appContext: Context,
    override var postmanRepo: PostmanRepository
) : BaseApiClient() {

    private var merchantsListener: MerchantsListener? = null
    private var discountsListener: DiscountsListener? = null
    private var discountListener: DiscountListener? = null
    private var favoriteAddListener: FavoriteAddListener? = null
    private var favoriteRemoveListener: FavoriteRemoveListener? = null
    private var redemptionListener: RedemptionListener? = null
    private var redemptionIssueListener: RedemptionIssueListener? = null

    /** Keeps the listener under each listener kind it implements. */
    fun setListener(listener: EventListener) {
        // Separate ifs, not a when: a listener implementing several interfaces fills every
        // matching field, and a later registration of the same kind replaces the earlier one.
        if (listener is MerchantsListener) merchantsListener = listener
        if (listener is DiscountsListener) discountsListener = listener
        if (listener is DiscountListener) discountListener = listener
        if (listener is FavoriteAddListener) favoriteAddListener = listener
        if (listener is FavoriteRemoveListener) favoriteRemoveListener = listener
        if (listener is RedemptionListener) redemptionListener = listener
        if (listener is RedemptionIssueListener) redemptionIssueListener = listener
    }

    /**
     * Read from the session on each call, so calls follow the current member; a missing id becomes
     * an empty string.
     */
    private val memberId: String get() = session.getMember().memberId.orEmpty()

    fun getMerchants(query: Map<String, String>) {
        // Copied at call time, so the reply reaches the listener registered when the request
        // started even if setListener runs again meanwhile.
        val listener = merchantsListener
        // A reply with no body reaches the listener as an empty list.
        doApiCall("getMerchants", TAG, getApiService("getMerchants").getMerchants(memberId, query), listener,
            { response -> listener?.onMerchantsLoaded(response.body().orEmpty()) }, {})
    }

    fun getMerchantDiscounts(item: MerchantLocation, query: Map<String, String>) {
        val listener = discountsListener
        // The merchant is carried to the reply so the listener knows which row the offers belong
        // to.
        doApiCall("getMerchantDiscounts", TAG, getApiService("getMerchantDiscounts").getDiscountOffers(memberId, query), listener,
            { response -> listener?.onDiscountsLoaded(item, response.body().orEmpty()) }, {})
    }

    fun getMerchantDiscountDetails(discountOfferId: String) {
        val listener = discountListener
        doApiCall("getMerchantDiscountDetails", TAG, getApiService("getMerchantDiscountDetails").getDiscountOffer(memberId, discountOfferId), listener,
            { response -> listener?.onDiscountLoaded(response.body()!!) }, {})
    }

    /** The item is marked a favourite, with the id the server gave, before the listener hears of it. */
    fun addFavoriteMerchant(item: MerchantLocation, request: AddFavoriteMerchant) {
        val listener = favoriteAddListener
        doApiCall("addFavoriteMerchant", TAG, getApiService("addFavoriteMerchant").addFavorite(memberId, request), listener,
            { response ->
                val favorite = response.body()!!
                item.isFavorite = true
                item.favoriteId = favorite.favoriteId
                listener?.onFavoriteAdded(item, favorite)
            }, {})
    }

    fun removeFavoriteMerchant(item: MerchantLocation) {
        val listener = favoriteRemoveListener
        // The path uses the favourite id stored by addFavoriteMerchant; on success both fields are
        // cleared on the caller's object before the listener runs.
        doApiCall("removeFavoriteMerchant", TAG, getApiService("removeFavoriteMerchant").deleteFavorite(memberId, item.favoriteId.toString()), listener,
            { _ ->
                item.isFavorite = false
                item.favoriteId = null
                listener?.onFavoriteRemoved(item)
            }, {})
    }

    fun redeemDiscount(discountOfferId: String, request: RedeemDiscount) {
        val listener = redemptionListener
        doApiCall("redeemDiscount", TAG, getApiService("redeemDiscount").redeemDiscount(memberId, discountOfferId, request), listener,
            { response -> listener?.onRedeemed(response.body()!!) }, {})
    }

    /** Errors of the two calls below go to the redemption listener. */
    fun updateRedemption(redemptionId: String, update: MemberRedemption) {
        // Nothing happens on success; the field is read here, at call time, with the same effect
        // as the local copies above.
        doApiCall("updateRedemption", TAG, getApiService("updateRedemption").updateRedemption(memberId, redemptionId, update), redemptionListener, {}, {})
    }

    fun deleteRedemption(redemptionId: String) {
        doApiCall("deleteRedemption", TAG, getApiService("deleteRedemption").deleteRedemption(memberId, redemptionId), redemptionListener, {}, {})
    }

    /** The photo goes up as the one form part "file", a JPEG. */
    fun submitRedemptionIssue(redemptionId: String, file: File) {
        val listener = redemptionIssueListener
        // asRequestBody streams the file's bytes when the request is written, so the file must
        // still exist then; the part takes the file's own name.
        val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaType()))
        doApiCall("submitRedemptionIssue", TAG, getApiService("submitRedemptionIssue").reportRedemptionIssue(memberId, redemptionId, part), listener,
            { listener?.onRedemptionIssueSubmitted() }, {})
    }

    /**
     * Each interface extends ApiListener, so one object can take both its kind's success call and
     * onError.
     */
    interface MerchantsListener : ApiListener {
        fun onMerchantsLoaded(result: List<MerchantLocation>)
    }

    interface DiscountsListener : ApiListener {
        fun onDiscountsLoaded(item: MerchantLocation, result: List<Discount>)
    }

    interface DiscountListener : ApiListener {
        fun onDiscountLoaded(result: Discount)
    }

    interface FavoriteAddListener : ApiListener {
        fun onFavoriteAdded(item: MerchantLocation, result: FavoriteMerchant)
    }

    interface FavoriteRemoveListener : ApiListener {
        fun onFavoriteRemoved(item: MerchantLocation)
    }

    interface RedemptionListener : ApiListener {
        fun onRedeemed(result: CouponRedemption)
    }

    interface RedemptionIssueListener : ApiListener {
        fun onRedemptionIssueSubmitted()
    }

    private companion object {
        /**
         * The second argument of every doApiCall in this class.
         */
        const val TAG = "MerchantService"
    }
}
