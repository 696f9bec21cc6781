/*
 * Builds an error record of code, title, message and developer message from an HTTP error body, an
 * already parsed JSON object, or a thrown exception. Both JSON paths require "code", "message" and
 * "developerMessage" and treat "title" as optional. If a required key is missing or the body
 * cannot be read, all four fields fall back to 0 and empty strings. The exception path keeps only
 * the exception's localized message, and toString joins all four fields into one line for logging.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiError {
    /**
     * A null body fails checkNotNull with a NullPointerException, which the catch below does not
     * handle.
     */
    public ApiError(ResponseBody body) {
        try {
            Intrinsics.checkNotNull(body);
            // string() reads the whole response body, so the body is consumed here and cannot be
            // read again.
            JSONObject jSONObject = new JSONObject(body.string());
            this.code = jSONObject.getInt("code");
            String titleText;
            if (jSONObject.has("title")) {
                titleText = jSONObject.getString("title");
                Intrinsics.checkNotNullExpressionValue(titleText, "json.getString(\"title\")");
            } else {
                titleText = "";
            }
            this.title = titleText;
            // getString throws JSONException when the key is absent, which sends control to the
            // catch and discards the code and title already set.
            String messageText = jSONObject.getString("message");
            Intrinsics.checkNotNullExpressionValue(messageText, "json.getString(\"message\")");
            this.message = messageText;
            String developerText = jSONObject.getString("developerMessage");
            Intrinsics.checkNotNullExpressionValue(developerText, "json.getString(\"developerMessage\")");
            this.developerMessage = developerText;
        } catch (JSONException | IOException e) {
            this.code = 0;
            this.title = "";
            this.message = "";
            this.developerMessage = "";
        }
    }


    /**
     * Stays 0 whenever parsing failed or the error came from an exception.
     */
    public int code;

    public String developerMessage = "";

    public String message = "";

    public String title = "";

    @Override // java.lang.Object
    public String toString() {
        // Example: code 404, no title, message "Not found" and developer message "x" give
        // "code=404 | friendlyMessageTitle=| friendlyMessage=Not found | developerMessage=x".
        String format = String.format("code=%s | friendlyMessageTitle=%s| friendlyMessage=%s | developerMessage=%s", Arrays.copyOf(new Object[]{String.valueOf(this.code), this.title, this.message, this.developerMessage}, 4));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }

    public ApiError(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "json");
        // Same parsing rules as the body constructor: title is optional, and any other missing key
        // resets everything.
        try {
            this.code = jSONObject.getInt("code");
            String titleText;
            if (jSONObject.has("title")) {
                titleText = jSONObject.getString("title");
                Intrinsics.checkNotNullExpressionValue(titleText, "json.getString(\"title\")");
            } else {
                titleText = "";
            }
            this.title = titleText;
            String messageText = jSONObject.getString("message");
            Intrinsics.checkNotNullExpressionValue(messageText, "json.getString(\"message\")");
            this.message = messageText;
            String developerText = jSONObject.getString("developerMessage");
            Intrinsics.checkNotNullExpressionValue(developerText, "json.getString(\"developerMessage\")");
            this.developerMessage = developerText;
        } catch (JSONException e) {
            this.code = 0;
            this.title = "";
            this.message = "";
            this.developerMessage = "";
        }
    }

    public ApiError(Throwable exception) {
        String localizedMessage;
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.code = 0;
        this.title = "";
        this.message = "";
        String localizedMessage2 = exception.getLocalizedMessage();
        // getLocalizedMessage may return null, which is stored as an empty string so
        // developerMessage is never null.
        if (localizedMessage2 != null) {
            localizedMessage = localizedMessage2;
        } else {
            localizedMessage = "";
        }
        this.developerMessage = localizedMessage;
    }
}
