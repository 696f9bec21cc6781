package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The old API, reached at ServerConfig's oldApiUrl (callDomain) through
 * BaseApiClient.getOldApiService(). Every call posts a JSON body that names the member or group.
 * The paths are relative, so they resolve under the base URL's own path. Replies that carry
 * ErrorId/ErrorMessage signal success in the body ("No Error").
 */
public interface OldApiService {

    @POST("oldapi/branding/bank")
    Call<BankBranding> getBankBranding(@Body BankBrandingRequest request);

    @POST("oldapi/member/notification-preferences")
    Call<NotificationPreferences> getNotificationPreferences(@Body MemberRequest request);

    @POST("oldapi/member/notification-preferences/update")
    Call<NotificationPreferences> updateNotificationPreferences(@Body UpdateNotificationPreferences request);

    @POST("oldapi/cms/upgrade")
    Call<CmsContent> getUpgradeCms(@Body UpgradeVerificationRequest request);

    @POST("oldapi/cms/upgrade-verification")
    Call<CmsContent> getUpgradeVerificationCms(@Body UpgradeVerificationRequest request);

    @POST("oldapi/cms/upgrade-compliance")
    Call<CmsContent> getUpgradeComplianceCms(@Body UpgradeVerificationRequest request);

    @POST("oldapi/cms/upgrade-completed")
    Call<CmsContent> getUpgradeCompletedCms(@Body UpgradeVerificationRequest request);

    @POST("oldapi/upgrade/form-configuration")
    Call<UpgradeResult> getUpgradeSampleMemberFormConfiguration(@Body SampleMemberFormRequest request);

    /**
     * Replies {"ErrorId", "ErrorMessage"}; a 2xx reply means the contact details were saved.
     */
    @POST("oldapi/member/sample/update")
    Call<Object> updateSampleMember(@Body SampleMemberUpdateRequest request);

    /**
     * Replies {"ErrorId", "ErrorMessage"}; a 2xx reply means the member is now a full member.
     */
    @POST("oldapi/member/sample/upgrade")
    Call<Object> upgradeSampleMember(@Body SampleMemberUpgradeRequest request);
}
