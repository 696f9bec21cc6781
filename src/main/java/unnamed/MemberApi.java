package unnamed;

import java.util.List;
import java.util.Map;

public interface MemberApi {
    /**
     * Uses PATCH on the member resource. changePassword uses PUT on its own password path.
     */
    @HttpPatch("/api/members/{memberId}")
    ApiCall<MemberPhoneUpdate> updateMember(@PathParam("memberId") String memberId, @BodyParam MemberPhoneUpdate requestBodys);
    @HttpPost("/api/members")
    ApiCall<Object> activateNewMember(@BodyParam ActivateNewMember activate);
    /**
     * The map supplies the query string; this interface fixes none of its keys.
     */
    @HttpGet("/api/members/{memberId}/notifications")
    ApiCall<MerchantLocation> getNotifications(@PathParam("memberId") String memberId, @QueryParams Map<String, String> map);
    @HttpGet("/api/members/{memberId}/discount-offers")
    ApiCall<List<Discount>> getDiscountOffers(@PathParam("memberId") String memberId, @QueryParams Map<String, String> map);

    @HttpGet("/api/members/{memberId}/discount-offers/{discountOfferId}")
    ApiCall<Discount> getDiscountOffer(@PathParam("memberId") String memberId, @PathParam("discountOfferId") String discountOfferId);

    @HttpPost("/api/members/{memberId}/discount-offers/{discountOfferId}/redemptions")
    ApiCall<DiscountRedemption> redeemDiscount(@PathParam("memberId") String memberId, @PathParam("discountOfferId") String discountOfferId, @BodyParam RedeemDiscount redeemDiscount);
    /**
     * Multipart call: the issue report travels as one form part, not as a JSON body.
     */
    @HttpPost("/api/members/{memberId}/redemptions/{redemptionId}/redemption-issue")
    @MultipartRequest
    ApiCall<Object> reportRedemptionIssue(@PathParam("memberId") String memberId, @PathParam("redemptionId") String redemptionId, @FormPart MultipartContent.Segment reportIssue);
    /**
     * Both dates go out as plain strings. Their format is not checked here.
     */
    @HttpGet("/api/members/{memberId}/redemptions")
    ApiCall<Redemptions> getRedemptions(@PathParam("memberId") String memberId, @QueryParam("startDate") String startDate, @QueryParam("endDate") String endDate);

    /**
     * Targets the whole redemptions collection of the member. deleteRedemption below removes a
     * single one.
     */
    @HttpDelete("/api/members/{memberId}/redemptions")
    ApiCall<Object> deleteRedemptions(@PathParam("memberId") String memberId);

    @HttpDelete("/api/members/{memberId}/redemptions/{redemptionId}")
    ApiCall<Object> deleteRedemption(@PathParam("memberId") String memberId, @PathParam("redemptionId") String redemptionId);

    @HttpPatch("/api/members/{memberId}/redemptions/{redemptionId}")
    ApiCall<Object> updateRedemption(@PathParam("memberId") String memberId, @PathParam("redemptionId") String redemptionId, @BodyParam RedemptionUpdate updateRedemption);

    @HttpPost("/api/members/{memberId}/favorites")
    ApiCall<FavoriteMerchant> addFavorite(@PathParam("memberId") String memberId, @BodyParam AddFavoriteMerchant addFavoriteMerchant);

    @HttpDelete("/api/members/{memberId}/favorites/{favoriteId}")
    ApiCall<Object> deleteFavorite(@PathParam("memberId") String memberId, @PathParam("favoriteId") String favoriteId);

    /**
     * Account calls such as login, reset-link, logout and access-token carry no memberId in the
     * path.
     */
    @HttpPost("/api/accounts/loginOrValidate")
    ApiCall<LoginResponse> login(@BodyParam UsernameAndPassword usernameAndPassword);

    @HttpPost("/api/accounts/reset-link")
    ApiCall<Object> requestPasswordReset(@BodyParam ResetLink resetLink);

    @HttpGet("/api/members/{memberId}")
    ApiCall<Member> getMember(@PathParam("memberId") String memberId);

    @HttpGet("/api/members/{memberId}/menu-items")
    ApiCall<GridMenuItems> getMenuItems(@PathParam("memberId") String memberId);

    @HttpGet("/api/configuration")
    ApiCall<AppConfiguration> getConfiguration();

    @HttpGet("/api/members/{memberId}/password/cms")
    ApiCall<CmsData> getPasswordCms(@PathParam("memberId") String memberId, @QueryParam("pageName") String pageName);
    @HttpGet("/api/members/forgot-password/cms")
    ApiCall<CmsData> getForgotPasswordCms(@QueryParam("pageName") String pageName);
    @HttpGet("/api/members/{memberId}/benefits/fuel-reward/accounts")
    ApiCall<FuelAccounts> getFuelAccounts(@PathParam("memberId") String memberId);

    @HttpGet("/api/members/{memberId}/benefits/fuel-reward/cms")
    ApiCall<CmsData> getFuelRewardCms(@PathParam("memberId") String memberId);

    @HttpGet("/api/members/{memberId}/benefits/fuel-reward/instructions")
    ApiCall<FuelInstructions> getFuelInstructions(@PathParam("memberId") String memberId);

    @HttpGet("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/balance")
    ApiCall<FuelBalance> getFuelBalance(@PathParam("memberId") String memberId, @PathParam("altId") String altId);

    /**
     * This method and getFuelTransactionsPage map to the same GET with identical parameters, so
     * both build the same request.
     */
    @HttpGet("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/transactions")
    ApiCall<FuelTransactions> getFuelTransactions(@PathParam("memberId") String memberId, @PathParam("altId") String altId, @QueryParam("fuelRewardTransactionFilterType") String fuelRewardTransactionFilterType, @QueryParam("pageNumber") int pageNumber);

    @HttpGet("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/transactions")
    ApiCall<FuelTransactions> getFuelTransactionsPage(@PathParam("memberId") String memberId, @PathParam("altId") String altId, @QueryParam("fuelRewardTransactionFilterType") String fuelRewardTransactionFilterType, @QueryParam("pageNumber") int pageNumber);

    @HttpGet("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}/transactions/{transactionId}/details")
    ApiCall<FuelTransactionDetails> getFuelTransactionDetails(@PathParam("memberId") String memberId, @PathParam("altId") String altId, @PathParam("transactionId") String transactionId);

    @HttpDelete("/api/members/{memberId}/benefits/fuel-reward/accounts/{altId}")
    ApiCall<Object> deleteFuelAccount(@PathParam("memberId") String memberId, @PathParam("altId") String altId);

    @HttpPost("/api/members/{memberId}/benefits/fuel-reward/rewards")
    ApiCall<Object> redeemRewards(@PathParam("memberId") String memberId);

    @HttpGet("/api/members/{memberId}/merchants")
    ApiCall<List<MerchantLocation>> getMerchants(@PathParam("memberId") String memberId, @QueryParams Map<String, String> map);
    /**
     * No fixed path: the caller passes the full URL to request.
     */
    @HttpGet
    ApiCall<CmsData> getCmsData(@DynamicUrl String url);

    @HttpPost("/api/accounts/logout")
    ApiCall<Object> logout();

    @HttpPut("/api/members/{memberId}/password")
    ApiCall<Object> changePassword(@PathParam("memberId") String memberId, @BodyParam ChangeMemberPassword changeMemberPassword);

    /**
     * The provider segment is fixed in the path; only memberId varies. The same holds for
     * property-data and institution-association.
     */
    @HttpPost("/api/members/{memberId}/providers/1/terms-and-conditions/acceptance")
    ApiCall<Object> acceptTerms(@PathParam("memberId") String memberId);

    @HttpPost("/api/accounts/accesstoken")
    ApiCall<AccessToken> getAccessToken();
    @HttpPost("/api/members/{memberId}/providers/1/property-data")
    ApiCall<Object> postPropertyData(@PathParam("memberId") String memberId, @BodyParam PropertyData data);
    @HttpGet("/api/members/{memberId}/providers/1/institution-association")
    ApiCall<ActivatedStatus> getInstitutionAssociation(@PathParam("memberId") String memberId);

    @HttpPost("/api/members/{memberId}/benefits/identity-monitoring/authenticate")
    ApiCall<RedirectUrl> authenticateIdentityMonitoring(@PathParam("memberId") String memberId);
    @HttpPost("/api/members/{memberId}/benefits/loan-payment/authenticate")
    ApiCall<LoanPaymentResponse> authenticateLoanPayment(@PathParam("memberId") String memberId);


    /**
     * locationType fills a path segment, so one method serves every location kind.
     */
    @HttpGet("/api/members/{memberId}/benefits/{locationType}/locations")
    ApiCall<List<ProviderListItem>> getLocations(@PathParam("memberId") String memberId, @PathParam("locationType") String locationType, @QueryParams Map<String, String> map);

    /**
     * The capital M in "Merchants" is part of the path as written; keep it when editing.
     */
    @HttpPost("/api/Merchants/referral")
    ApiCall<Object> submitReferral(@BodyParam MerchantReferral merchantReferral);

    @HttpGet("/api/members/{memberId}/badges")
    ApiCall<List<BadgeResponse>> getBadges(@PathParam("memberId") String memberId);

    @HttpGet("/api/location")
    ApiCall<ZipCodeLocation> getLocation(@QueryParam("zipCode") String zipCode);

}
