package unnamed;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Cleans the HTML that the server's content (CMS text, custom tiles) carries before a web view shows
 * it: script-like elements, inline event handlers and javascript: links are removed. Null stays null.
 */
public final class Sanitizer {
    private static final Pattern ELEMENTS = Pattern.compile(
            "<(script|style|iframe|object|embed|frame|frameset|applet)\\b[^>]*>.*?</\\1\\s*>|<(script|iframe|object|embed|frame|applet|base|meta|link)\\b[^>]*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HANDLERS = Pattern.compile(
            "(?<=[\\s/\"'])on\\w+\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern SCRIPT_URLS = Pattern.compile(
            "(href|src|action)\\s*=\\s*(\"\\s*(?:javascript|vbscript|data):[^\"]*\"|'\\s*(?:javascript|vbscript|data):[^']*'|(?:javascript|vbscript|data):[^\\s>]*)", Pattern.CASE_INSENSITIVE);

    @Inject
    public Sanitizer() {
    }

    public String sanitize(String html) {
        if (html == null) {
            return null;
        }
        String out = ELEMENTS.matcher(html).replaceAll("");
        out = HANDLERS.matcher(out).replaceAll("");
        return SCRIPT_URLS.matcher(out).replaceAll("$1=\"#\"");
    }
}
