package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Asks the old API for one upgrade CMS page of the group. includeHtml asks for the page's markup
 * as it is; it is false unless given.
 */
public final class UpgradeVerificationRequest {

    @SerializedName("GroupId")
    public final String groupId;

    @SerializedName("IncludeHtml")
    public final Boolean includeHtml;

    public UpgradeVerificationRequest(String groupId, Boolean includeHtml) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        this.groupId = groupId;
        this.includeHtml = includeHtml;
    }

    /**
     * Bit 1 of mask set leaves includeHtml at its default, false.
     */
    public UpgradeVerificationRequest(String groupId, Boolean includeHtml, int mask, DefaultConstructorMarker marker) {
        this(groupId, (mask & 2) != 0 ? Boolean.FALSE : includeHtml);
    }
}
