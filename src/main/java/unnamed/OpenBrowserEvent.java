/*
 * An event carrying a URL to open, with value semantics: events are equal when their urls are
 * equal, and hashCode follows the url.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OpenBrowserEvent extends Event2 {
    public String url;

    public OpenBrowserEvent(String str) {
        super();
        // A null argument throws here, but the public field can still be set to null later, which
        // hashCode handles as 0.
        Intrinsics.checkNotNullParameter(str, "url");
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OpenBrowserEvent) && Intrinsics.areEqual(this.url, ((OpenBrowserEvent) obj).url);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.url;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "OpenBrowserEvent(url=" + this.url + ")";
    }
}
