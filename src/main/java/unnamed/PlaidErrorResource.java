package unnamed;

/**
 * An outcome of the bank-link terms step, told by its code: 1140 means the terms are accepted and
 * the bank link can open.
 */
public final class PlaidErrorResource extends ResourceType {
    public final int code;

    public PlaidErrorResource(int code) {
        this.code = code;
    }
}
