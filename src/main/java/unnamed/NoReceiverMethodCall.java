package unnamed;

/**
 * Property reference with no bound receiver; passes NO_RECEIVER to the base.
 */
public class NoReceiverMethodCall extends PropertyReferenceBase {
    public NoReceiverMethodCall(Class<?> owner, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }
}
