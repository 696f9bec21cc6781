package unnamed;

/** What the redemption page shows around its web page: its label, top icon and banner. */
public final class RedemptionDependencies {
    public final String label;
    public final int iconResId;
    public final int bannerResId;

    public RedemptionDependencies(String label, int iconResId, int bannerResId) {
        this.label = label;
        this.iconResId = iconResId;
        this.bannerResId = bannerResId;
import com.google.gson.annotations.SerializedName;
/**
 * What the redemption problem screen is about: the redemption, as the details screen hands it on
 * (a MemberRedemption's JSON).
 */
public final class RedemptionDependencies implements FragmentDependencies {
    @SerializedName("Redemption")
    public final CouponRedemption a;
    public RedemptionDependencies(CouponRedemption redemption) {
        this.a = redemption;
    }
}
