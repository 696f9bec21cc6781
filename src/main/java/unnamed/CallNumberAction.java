/*
 * Starts a phone call to the stored URI from the stored fragment when invoked as a no-argument
 * Kotlin function, and returns Unit. The CALL action dials directly, so Android throws a
 * SecurityException from startActivity unless the CALL_PHONE permission is held.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

/**
 * Initiates an ACTION_CALL intent to call a phone number.
 */
public final class CallNumberAction extends Lambda<Unit> implements Function0<Unit> {

    public final BaseFragment this$0;
    public final Uri $uri;

    @Override
    public Unit invoke() {
        this.invokeCall();
        return Unit.INSTANCE;
    }

    public final void invokeCall() {
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(this.$uri);
        this$0.startActivity(intent);
    }

    public CallNumberAction(BaseFragment fragment, Uri uri) {
        // The arity 0 matches Function0.
        super(0);
        this.this$0 = fragment;
        this.$uri = uri;
    }
}
