package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * What a redemption screen is handed, as JSON. The fuel redemption page shows a label, top icon
 * and banner around its web page; the redemption problem screen is about a redemption (the details
 * screen hands on a MemberRedemption's JSON, whose "Redemption" lands in a).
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
