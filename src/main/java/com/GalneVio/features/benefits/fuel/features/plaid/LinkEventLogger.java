/*
 * Records each link event as a Crashlytics log line, a breadcrumb that appears with later crash or
 * non-fatal reports. PlaidActivity registers the shared INSTANCE as the event listener. The
 * untyped invoke casts its argument to LinkEvent, delegates to the typed invoke and returns Unit,
 * as the Kotlin Function1 contract requires.
 */
package com.GalneVio.features.benefits.fuel.features.plaid;

import androidx.core.os.BundleKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelleza.link.event.LinkEvent;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ToStringHelper;

public final class LinkEventLogger extends Lambda implements Function1 {
    public static final LinkEventLogger INSTANCE = new LinkEventLogger();

    public LinkEventLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        this.invoke((LinkEvent) event);
        return Unit.INSTANCE;
    }

    public final void invoke(LinkEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String message = "Event: " + event;
        Intrinsics.checkNotNullParameter("Plaid Activity", "tag");

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        StringBuilder builder = ToStringHelper.newBuilder("nav_event");
        Pair[] pairs = new Pair[1];
        String eventText = event.toString();
        pairs[0] = new Pair<>("Event", eventText);
        // The logged text is "nav_event" followed by the toString of a Bundle holding one entry,
        // "Event", with the event's text.
        crashlytics.log(builder.append(BundleKt.bundleOf(pairs)).toString());
    }
}
