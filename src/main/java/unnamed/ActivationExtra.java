package unnamed;

/** The activation under way, handed from sign-in to the activation screens. */
public final class ActivationExtra implements EventExtra {
    public final MemberActivationObj activationObj;

    public ActivationExtra(MemberActivationObj activationObj) {
        this.activationObj = activationObj;
    }

    public MemberActivationObj getActivationObj() {
        return activationObj;
    }
}
