package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * Builds the Uris the app opens. Kinds: 0 a web address, 1 an Android path or any other URI
 * string, 2 a phone number (tel:), 4 a local file. A navigation event's schema names its type:
 * see uriType.
 */
public final class UriFactory {
    public static final UriFactoryCompanion Companion = new UriFactoryCompanion();

    private UriFactory() {
    }

    public static Uri createUri(int kind, String value) {
        String text = value == null ? "" : value.trim();
        switch (kind) {
            case 2:
                return Uri.parse(text.startsWith("tel:") ? text : "tel:" + text);
            case 4:
                return Uri.fromFile(new File(text));
            default:
                return Uri.parse(text);
        }
    }

    public static Uri buildUri(int kind, String value) {
        return createUri(kind, value);
    }

    /**
     * The type of a navigation event's schema: 1 a web page (http, https), 2 a call (tel),
     * 3 an e-mail to support (mailto), 5 another app (app, market), 0 any other URI scheme,
     * -1 none.
     */
    public static int uriType(String schema) {
        if (schema == null || schema.trim().isEmpty()) {
            return -1;
        }
        switch (schema.trim().toLowerCase(java.util.Locale.US)) {
            case "http":
            case "https":
                return 1;
            case "tel":
                return 2;
            case "mailto":
                return 3;
            case "app":
            case "market":
                return 5;
            default:
                return 0;
        }
    }

    /** The event's target under its schema (see parseWithSchema). */
    public static Uri resolveUri(String schema, String target) {
        return Companion.parseWithSchema(schema, target);
    }

    public static final class UriFactoryCompanion {
        public Uri toUri(int kind, String value) {
            return createUri(kind, value);
        }

        public Uri parse(int kind, String value) {
            return createUri(kind, value);
        }

        public Uri create(int kind, String value) {
            return createUri(kind, value);
        }

        public Uri getUri(int kind, String value) {
            return createUri(kind, value);
        }

        /**
         * url with its scheme set to schema: "https" and "http://a.example/x" give
         * "https://a.example/x", "https" and "a.example/x" give "https://a.example/x". Opaque
         * schemas (tel, mailto, market, app) are prefixed as "tel:123". An empty schema leaves
         * url as it is.
         */
        public Uri parseWithSchema(String schema, String url) {
            String target = url == null ? "" : url.trim();
            if (schema == null || schema.trim().isEmpty()) {
                return Uri.parse(target);
            }
            String scheme = schema.trim();
            if (!scheme.startsWith("http")) {
                return Uri.parse(target.startsWith(scheme + ":") ? target : scheme + ":" + target);
            }
            int separator = target.indexOf("://");
            String rest = separator >= 0 ? target.substring(separator + 3) : target;
            return Uri.parse(scheme + "://" + rest);
        }
    }
}
