/*
 * Holds the five values a benefit web view screen is built from, with value semantics: equals,
 * hashCode and toString all cover the same five fields, so two instances built from equal
 * arguments compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitWebViewDependencies implements FragmentDependencies {

    public String benefitHref;
    public int topBannerSrc;

    public String topIconHref;
    public BenefitCode benefitCode;
    public String name;

    /**
     * The same instance returns true at once; otherwise the other object must be this class with
     * all five fields equal, nulls compared null-safely by Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BenefitWebViewDependencies) {
                BenefitWebViewDependencies other = (BenefitWebViewDependencies) obj;
                if (Intrinsics.areEqual(this.benefitCode, other.benefitCode) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.benefitHref, other.benefitHref) && Intrinsics.areEqual(this.topIconHref, other.topIconHref) && this.topBannerSrc == other.topBannerSrc) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the order equals checks them, multiplying by 31 and using 0 for null;
     * e.g. all four references null and topBannerSrc 5 give ((((0)*31+0)*31+0)*31+0)*31+5 = 5. The
     * fields are public, so changing one after the object is stored in a hash set changes its
     * hash.
     */
    public int hashCode() {
        BenefitCode benefitEnum = this.benefitCode;
        int i = 0;
        int hashCode = (benefitEnum != null ? benefitEnum.hashCode() : 0) * 31;
        String nameValue = this.name;
        int hashCode2 = (hashCode + (nameValue != null ? nameValue.hashCode() : 0)) * 31;
        String href = this.benefitHref;
        int hashCode3 = (hashCode2 + (href != null ? href.hashCode() : 0)) * 31;
        String iconHref = this.topIconHref;
        if (iconHref != null) {
            i = iconHref.hashCode();
        }
        return ((hashCode3 + i) * 31) + this.topBannerSrc;
    }

    public String toString() {
        // Output begins with the label BenefitWebViewFragmentDependencies and lists the fields in
        // equals order; the last field and the closing text go to ToStringHelper.appendAndBuild.
        StringBuilder builder = ToStringHelper.newBuilder("BenefitWebViewFragmentDependencies(benefitCode=");
        builder.append(this.benefitCode);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", benefitHref=");
        builder.append(this.benefitHref);
        builder.append(", topIconHref=");
        builder.append(this.topIconHref);
        builder.append(", topBannerSrc=");
        return ToStringHelper.appendAndBuild(builder, this.topBannerSrc, ")");
    }

    public BenefitWebViewDependencies(BenefitCode benefitCode, String name, String benefitHref, String topIconHref, int topBannerSrc) {
        this.benefitCode = benefitCode;
        this.name = name;
        this.benefitHref = benefitHref;
        this.topIconHref = topIconHref;
        this.topBannerSrc = topBannerSrc;
    }
}
