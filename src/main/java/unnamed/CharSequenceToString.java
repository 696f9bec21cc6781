/*
 * One-argument Kotlin function object returning a CharSequence's toString; INSTANCE is a shared
 * instance, and super(1) records the arity.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CharSequenceToString extends Lambda<String> implements Function1<CharSequence, String> {
    public static final CharSequenceToString INSTANCE = new CharSequenceToString();

    public CharSequenceToString() {
        super(1);
    }

    @Override
    public String invoke(CharSequence sequence) {
        return sequence.toString();
    }
}
