package unnamed;

/** The address to prefill on the reset-password screen; null leaves it empty. */
public final class ForgotPasswordExtra implements EventExtra {
    public final String email;

    public ForgotPasswordExtra(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
