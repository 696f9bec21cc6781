package unnamed;

/** What the loan-payment screen's view model holds: the sign-on form to post. */
public final class PayigyDependencies {
    public final PayigyResponse response;

    public PayigyDependencies(PayigyResponse response) {
        this.response = response;
    }
}
