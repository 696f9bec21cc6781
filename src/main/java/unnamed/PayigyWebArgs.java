package unnamed;

/** The loan-payment screen's dependencies: the sign-on form to post. */
public final class PayigyWebArgs implements FragmentDependencies {
    public final PayigyResponse response;

    public PayigyWebArgs(PayigyResponse response) {
        this.response = response;
    }
}
