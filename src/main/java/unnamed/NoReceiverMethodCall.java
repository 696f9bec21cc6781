/*
 * Kotlin property reference with no bound receiver; the other details go to PropertyReference1Impl
 * unchanged.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1Impl;

public class NoReceiverMethodCall extends PropertyReference1Impl {
    public NoReceiverMethodCall(Class<?> owner, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
    }
}
