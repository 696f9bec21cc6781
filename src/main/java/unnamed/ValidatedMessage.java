package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * HTML that went through the Sanitizer, with the base URL its relative links resolve against. It
 * is valid when there is any HTML left to show.
 */
public final class ValidatedMessage {
    private final String html;
    private final String url;

    public ValidatedMessage(String html, String url) {
        this.html = html;
        this.url = url;
    }

    /** Bit 1 of mask leaves url at its default, null. */
    public ValidatedMessage(String html, String url, int mask, DefaultConstructorMarker marker) {
        this(html, (mask & 2) != 0 ? null : url);
    }

    public boolean isValid() {
        return html != null && !html.trim().isEmpty();
    }

    public String getHtml() {
        return html;
    }

    public String getUrl() {
        return url;
    }
}
