/*
 * Navigation event value naming a title, fragment dependencies, item id, destination id and extra;
 * Gson maps title and itemId from the JSON keys Title and ItemId. The main constructor takes a bit
 * mask saying which arguments to replace with defaults, and the two shorter constructors pass
 * fixed masks. equals, hashCode and toString all cover the same five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class NavigateDownEvent extends Event2 {
    @SerializedName("Title")
    public String title;
    public FragmentDependencies fragmentDependencies;
    @SerializedName("ItemId")
    public String itemId;
    public Integer navDestinationId;
    public EventExtra eventExtra;

    /**
     * Mask bits: 1 sets title to "", 2 dependencies to null, 4 itemId to "", 8 navDestinationId to
     * null, 16 eventExtra to null. The title check runs after its default, so a null title without
     * bit 1 throws.
     */
    public NavigateDownEvent(String title, FragmentDependencies fragmentDependencies, String id, Integer navDestinationId, EventExtra eventExtra, int mask) {
        if ((mask & 1) != 0) {
            title = "";
        }
        Intrinsics.checkNotNullParameter(title, "title");
        FragmentDependencies dependencies = (mask & 2) != 0 ? null : fragmentDependencies;
        String iD = (mask & 4) != 0 ? "" : id;
        Integer destinationId = (mask & 8) != 0 ? null : navDestinationId;
        EventExtra extra = (mask & 16) != 0 ? null : eventExtra;
        this.title = title;
        this.fragmentDependencies = dependencies;
        this.itemId = iD;
        this.navDestinationId = destinationId;
        this.eventExtra = extra;
    }

    /** Navigation to a destination with nothing else: an empty title, no dependencies. */
    public NavigateDownEvent(Integer navDestinationId) {
        // 23 is 1+2+4+16, so every field but navDestinationId takes its default.
        this(null, null, null, navDestinationId, null, 23);
    }

    public NavigateDownEvent() {
        // 31 sets all five bits: title and itemId become "", the rest null.
        this(null, null, null, null, null, 31);
    }

    @Override
    public boolean equals(Object other) {
        // Same instance is equal at once; otherwise the other must be a NavigateDownEvent whose
        // five fields all match, with null equal to null.
        if (this != other) {
            if (other instanceof NavigateDownEvent) {
                NavigateDownEvent navigateDownEvent = (NavigateDownEvent) other;
                if (!Intrinsics.areEqual(this.title, navigateDownEvent.title) || !Intrinsics.areEqual(this.fragmentDependencies, navigateDownEvent.fragmentDependencies) || !Intrinsics.areEqual(this.itemId, navigateDownEvent.itemId) || !Intrinsics.areEqual(this.navDestinationId, navigateDownEvent.navDestinationId) || !Intrinsics.areEqual(this.eventExtra, navigateDownEvent.eventExtra)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Each field hash is added, then the sum is multiplied by 31, with null counting as 0; an
        // all-default event hashes to 0, since "" and null both give 0.
        int hashCode2 = (str != null ? str.hashCode() : 0) * 31;
        FragmentDependencies dependencies = this.fragmentDependencies;
        int hashCode3 = (hashCode2 + (dependencies != null ? dependencies.hashCode() : 0)) * 31;
        String iD = this.itemId;
        int hashCode4 = (hashCode3 + (iD != null ? iD.hashCode() : 0)) * 31;
        Integer destinationId = this.navDestinationId;
        int hashCode5 = (hashCode4 + (destinationId != null ? destinationId.hashCode() : 0)) * 31;
        EventExtra extra = this.eventExtra;
        if (extra != null) {
            i = extra.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = ToStringHelper.newBuilder("NavigateDownEvent(title=");
        builder.append(this.title);
        builder.append(", fragmentDependencies=");
        builder.append(this.fragmentDependencies);
        builder.append(", itemId=");
        builder.append(this.itemId);
        builder.append(", navDestinationId=");
        builder.append(this.navDestinationId);
        builder.append(", eventExtra=");
        builder.append(this.eventExtra);
        builder.append(")");
        return builder.toString();
    }
}
