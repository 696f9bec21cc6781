/*
 * Retrofit service declaration for the member backend, with one HTTP request per method. {name}
 * path segments are filled from @Path arguments, @Query and @QueryMap values go into the query
 * string, and @Body objects are serialized by the Retrofit instance's converter. Every method
 * returns an unexecuted Call that the caller must execute or enqueue. Endpoints typed Call<Object>
 * leave the response without a dedicated model.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface MemberApi {
    /**
     * Partial update of one member; the same MemberPhoneUpdate type serves as the request body and
     * the parsed response.
     */
    @PATCH("/api/members/{memberId}")
    Call<MemberPhoneUpdate> updateMember(@Path("memberId") String memberId, @Body MemberPhoneUpdate requestBodys);
    /**
     * Posts to the members collection itself, so no memberId is involved.
     */
    @POST("/api/members")
    Call<Object> activateNewMember(@Body ActivateNewMember activate);
    /**
     * Each map entry becomes a query parameter; the response is parsed as a MerchantLocation.
     */
    @GET("/api/members/{memberId}/notifications")
    Call<MerchantLocation> getNotifications(@Path("memberId") String memberId, @QueryMap Map<String, String> map);
    @GET("/api/members/{memberId}/discount-offers")
    Call<List<Discount>> getDiscountOffers(@Path("memberId") String memberId, @QueryMap Map<String, String> map);

    /**
     * Fetches one offer, whereas getDiscountOffers lists offers filtered by the map.
     */
    @GET("/api/members/{memberId}/discount-offers/{discountOfferId}")
    Call<Discount> getDiscountOffer(@Path("memberId") String memberId, @Path("discountOfferId") String discountOfferId);

    /**
     * Creates a redemption under the given offer and returns it as a CouponRedemption.
     */
    @POST("/api/members/{memberId}/discount-offers/{discountOfferId}/redemptions")
    Call<CouponRedemption> redeemDiscount(@Path("memberId") String memberId, @Path("discountOfferId") String discountOfferId, @Body RedeemDiscount redeemDiscount);
    /**
     * Sent as a multipart body holding the single supplied part, which carries its own name and
     * headers.
     */
    @POST("/api/members/{memberId}/redemptions/{redemptionId}/redemption-issue")
    @Multipart
    Call<Object> reportRedemptionIssue(@Path("memberId") String memberId, @Path("redemptionId") String redemptionId, @Part MultipartBody.Part reportIssue);
    /**
     * Retrofit leaves a null startDate or endDate out of the query string.
     */
    @GET("/api/members/{memberId}/redemptions")
    Call<Redemptions> getRedemptions(@Path("memberId") String memberId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Deletes the member's whole redemptions collection; deleteRedemption below removes a single
     * redemption.
     */
    @DELETE("/api/members/{memberId}/redemptions")
    Call<Object> deleteRedemptions(@Path("memberId") String memberId);

    @DELETE("/api/members/{memberId}/redemptions/{redemptionId}")
    Call<Object> deleteRedemption(@Path("memberId") String memberId, @Path("redemptionId") String redemptionId);

    @PATCH("/api/members/{memberId}/redemptions/{redemptionId}")
    Call<Object> updateRedemption(@Path("memberId") String memberId, @Path("redemptionId") String redemptionId, @Body MemberRedemption updateRedemption);

    @POST("/api/members/{memberId}/favorites")
    Call<FavoriteMerchant> addFavorite(@Path("memberId") String memberId, @Body AddFavoriteMerchant addFavoriteMerchant);

    @DELETE("/api/members/{memberId}/favorites/{favoriteId}")
    Call<Object> deleteFavorite(@Path("memberId") String memberId, @Path("favoriteId") String favoriteId);

    /**
     * Account endpoints take no memberId, and the credentials travel in the request body.
     */
    @POST("/api/accounts/loginOrValidate")
    Call<LoginResponse> login(@Body UsernameAndPassword usernameAndPassword);

    @POST("/api/accounts/reset-link")
    Call<Object> requestPasswordReset(@Body ResetPasswordRequest resetLink);

    @GET("/api/members/{memberId}")
    Call<Member> getMember(@Path("memberId") String memberId);

    @GET("/api/members/{memberId}/menu-items")
    Call<GridMenuItems> getMenuItems(@Path("memberId") String memberId);

    @GET("/api/configuration")
    Call<AppConfiguration> getConfiguration();

    /**
     * Both password CMS calls choose the page through the pageName query; the forgot-password
     * variant has no member in its path.
     */
    @GET("/api/members/{memberId}/password/cms")
    Call<CmsData> getPasswordCms(@Path("memberId") String memberId, @Query("pageName") String pageName);
    @GET("/api/members/forgot-password/cms")
    Call<CmsData> getForgotPasswordCms(@Query("pageName") String pageName);
    /**
     * Fuel-reward endpoints nest account-specific calls under the altId path segment.
     */
    @GET("/api/members/{memberId}/benefits/fuel-reward/accounts")
    Call<AccountList> getFuelAccounts(@Path("memberId") String memberId);

    @GET("/api/members/{memberId}/benefits/fuel-reward/cms")
    Call<CmsData> getFuelRewardCms(@Path("memberId") String memberId);

    @GET("/api/members/{memberId}/benefits/fuel-reward/instructions")
    Call<RedemptionUrlResponse> getFuelInstructions(@Path("memberId") String memberId);

    @GET("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/balance")
    Call<FuelBalance> getFuelBalance(@Path("memberId") String memberId, @Path("altId") String altId);

    /**
     * pageNumber is an int, written into the query string as its decimal text.
     */
    @GET("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/transactions")
    Call<FuelTransactions> getFuelTransactions(@Path("memberId") String memberId, @Path("altId") String altId, @Query("fuelRewardTransactionFilterType") String fuelRewardTransactionFilterType, @Query("pageNumber") int pageNumber);

    /**
     * Uses the same method, path and parameters as getFuelTransactions, so both build identical
     * requests.
     */
    @GET("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/transactions")
    Call<FuelTransactions> getFuelTransactionsPage(@Path("memberId") String memberId, @Path("altId") String altId, @Query("fuelRewardTransactionFilterType") String fuelRewardTransactionFilterType, @Query("pageNumber") int pageNumber);

    @GET("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/transactions/{transactionId}/details")
    Call<FuelTransactionDetails> getFuelTransactionDetails(@Path("memberId") String memberId, @Path("altId") String altId, @Path("transactionId") String transactionId);

    @DELETE("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}")
    Call<Object> deleteFuelAccount(@Path("memberId") String memberId, @Path("altId") String altId);

    @POST("/api/members/{memberId}/benefits/fuel-reward/rewards")
    Call<Object> redeemRewards(@Path("memberId") String memberId);

    @GET("/api/members/{memberId}/merchants")
    Call<List<MerchantLocation>> getMerchants(@Path("memberId") String memberId, @QueryMap Map<String, String> map);
    @GET
    Call<CmsData> getCmsData(@Url String url);

    @POST("/api/accounts/logout")
    Call<Object> logout();

    @PUT("/api/members/{memberId}/password")
    Call<Object> changePassword(@Path("memberId") String memberId, @Body UpdatePasswordRequest changeMemberPassword);

    /**
     * Provider id 1 is fixed in this path and in the two provider calls that follow.
     */
    @POST("/api/members/{memberId}/providers/1/terms-and-conditions/acceptance")
    Call<Object> acceptTerms(@Path("memberId") String memberId);

    /**
     * Takes no arguments, so the request carries no path values or body fields.
     */
    @POST("/api/accounts/accesstoken")
    Call<AccessToken> getAccessToken();
    @POST("/api/members/{memberId}/providers/1/property-data")
    Call<Object> postPropertyData(@Path("memberId") String memberId, @Body ActivationRequest data);
    @GET("/api/members/{memberId}/providers/1/institution-association")
    Call<ActivatedStatus> getInstitutionAssociation(@Path("memberId") String memberId);

    @POST("/api/members/{memberId}/benefits/identity-monitoring/authenticate")
    Call<RedirectUrl> authenticateIdentityMonitoring(@Path("memberId") String memberId);
    @POST("/api/members/{memberId}/benefits/loan-payment/authenticate")
    Call<PayigyResponse> authenticateLoanPayment(@Path("memberId") String memberId);


    /**
     * locationType fills a path segment, which lets one method query different benefit location
     * lists.
     */
    @GET("/api/members/{memberId}/benefits/{locationType}/locations")
    Call<List<ProviderListItem>> getLocations(@Path("memberId") String memberId, @Path("locationType") String locationType, @QueryMap Map<String, String> map);

    @POST("/api/Merchants/referral")
    Call<Object> submitReferral(@Body MerchantReferral merchantReferral);

    @GET("/api/members/{memberId}/badges")
    Call<List<BadgeResponse>> getBadges(@Path("memberId") String memberId);

    /**
     * Sends the zip code as a query parameter and parses the reply as a ZipCoordinate.
     */
    @GET("/api/location")
    Call<ZipCoordinate> getLocation(@Query("zipCode") String zipCode);

}
