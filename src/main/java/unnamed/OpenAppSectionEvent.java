/*
 * Event that carries a SupportAction and compares by value. Two events are equal when their
 * appSection values are equal or both are null, and hashCode is based on the same field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAppSectionEvent extends Event2 {
    public SupportAction appSection;

    public OpenAppSectionEvent(SupportAction appSection) {
        super();
        this.appSection = appSection;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual is null-safe, so two events with null sections compare equal.
            return (obj instanceof OpenAppSectionEvent) && Intrinsics.areEqual(this.appSection, ((OpenAppSectionEvent) obj).appSection);
        }
        return true;
    }

    @Override
    public int hashCode() {
        SupportAction supportAction = this.appSection;
        if (supportAction != null) {
            return supportAction.hashCode();
        }
        // A null section hashes to 0, which stays consistent with equals treating two nulls as
        // equal.
        return 0;
    }

    @Override
    public String toString() {
        return StringHelper.newBuilder("OpenAppSectionEvent(appSection=").append(this.appSection).append(")").toString();
    }
}
