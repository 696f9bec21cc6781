/*
 * Mutable holder for a white-label flag plus default customer service phone and email, with
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

import java.util.Objects;

/**
 * This class should handle any dependencies required by the HomeViewModel
 */
public final class HomeViewModelDependencies {
    public boolean isWhiteLabel;
    public String defaultCustomerServicePhone;
    public String defaultCustomerServiceEmail;

    /**
     * Defaults to not white-label with empty strings, so a default instance starts with non-null
     * phone and email.
     */
    public HomeViewModelDependencies() {
        isWhiteLabel = false;
        defaultCustomerServicePhone = "";
        defaultCustomerServiceEmail = "";
    }

    public HomeViewModelDependencies(boolean isWhiteLabel, String defaultCustomerServicePhone, String defaultCustomerServiceEmail) {
        this.isWhiteLabel = isWhiteLabel;
        this.defaultCustomerServicePhone = defaultCustomerServicePhone;
        this.defaultCustomerServiceEmail = defaultCustomerServiceEmail;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeViewModelDependencies)) {
            return false;
        }
        HomeViewModelDependencies that = (HomeViewModelDependencies) other;
        // Objects.equals lets two null strings match, so instances built with null fields can
        // still be equal.
        return isWhiteLabel == that.isWhiteLabel
                && Objects.equals(defaultCustomerServicePhone, that.defaultCustomerServicePhone)
                && Objects.equals(defaultCustomerServiceEmail, that.defaultCustomerServiceEmail);
    }

    @Override
    public int hashCode() {
        // The hash folds the fields in order with multiplier 31 and maps null to 0, keeping it
        // consistent with equals; for example true with both strings null gives 1*31 = 31, then
        // (31+0)*31 = 961, then 961+0 = 961.
        int result = (isWhiteLabel ? 1 : 0) * 31;
        result = (result + (defaultCustomerServicePhone != null ? defaultCustomerServicePhone.hashCode() : 0)) * 31;
        return result + (defaultCustomerServiceEmail != null ? defaultCustomerServiceEmail.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "HomeViewModelDependencies(isWhiteLabel=" + isWhiteLabel
                + ", defaultCustomerServicePhone=" + defaultCustomerServicePhone
                + ", defaultCustomerServiceEmail=" + defaultCustomerServiceEmail + ")";
    }
}
