package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * What a redemption screen is handed as its JSON argument: the fuel redemption page takes its
 * label, top icon and banner; the redemption problem screen takes the redemption, as the details
 * screen hands it on (a MemberRedemption's JSON).
 */
public final class RedemptionDependencies implements FragmentDependencies {
    public final String label;
    public final int iconResId;
    public final int bannerResId;
    @SerializedName("Redemption")
    public final CouponRedemption a;

    public RedemptionDependencies(String label, int iconResId, int bannerResId) {
        this.label = label;
        this.iconResId = iconResId;
        this.bannerResId = bannerResId;
        this.a = null;
    }

    public RedemptionDependencies(CouponRedemption redemption) {
        this.label = null;
        this.iconResId = 0;
        this.bannerResId = 0;
        this.a = redemption;
    }
}
