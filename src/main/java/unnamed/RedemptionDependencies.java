package unnamed;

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
