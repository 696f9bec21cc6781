package unnamed;

import android.widget.EditText;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * The small string, null-check and formatting helpers that Kotlin inlines into its callers
 * (string templates, String.format, EditText text, AssertionError, Gson().toJson), under one name.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    /** The EditText's text as a String, after the null check that names the view. */
    public static String textOf(EditText editText, String name) {
        Intrinsics.checkNotNullExpressionValue(editText, name);
        return editText.getText().toString();
    }

    /** The length of the EditText's text, after the null checks on the view and its text. */
    public static int textLength(EditText editText, String name, String textName) {
        Intrinsics.checkNotNullExpressionValue(editText, name);
        CharSequence text = editText.getText();
        Intrinsics.checkNotNullExpressionValue(text, textName);
        return text.length();
    }

    /** String.format(format, *args) over the first {@code count} arguments. */
    public static String format(Object[] args, int count, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    public static String formatArgs(Object[] args, int count, String format, String expression) {
        return format(args, count, format, expression);
    }

    /**
     * The parameter checks of the four-field event log (category, action, label, value): each value
     * is followed by its parameter name. The caller formats and logs the line itself.
     */
    public static void checkParametersNotNull(Object category, String categoryName, Object action, String actionName,
                                              Object label, String labelName, Object value, String valueName) {
        Intrinsics.checkNotNullParameter(category, categoryName);
        Intrinsics.checkNotNullParameter(action, actionName);
        Intrinsics.checkNotNullParameter(label, labelName);
        Intrinsics.checkNotNullParameter(value, valueName);
    }

    public static void checkNotNullValues(Object category, String categoryName, Object action, String actionName,
                                          Object label, String labelName, Object value, String valueName) {
        checkParametersNotNull(category, categoryName, action, actionName, label, labelName, value, valueName);
    }

    public static void logEvent(Object category, String categoryName, Object action, String actionName,
                                Object label, String labelName, Object value, String valueName) {
        checkParametersNotNull(category, categoryName, action, actionName, label, labelName, value, valueName);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String start, int value) {
        return start + value;
    }

    public static String concat(String start, String middle, String end) {
        return start + middle + end;
    }

    public static String appendAndBuild(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** An AssertionError with the given message, after the null check on the named parameter. */
    public static AssertionError newAssertionError(String value, String name, String message) {
        Intrinsics.checkNotNullParameter(value, name);
        return new AssertionError(message);
    }

    /**
     * Gson's JSON form of a destination's dependencies, with the checks that the destination's
     * factory (the companion) makes on its title and dependencies arguments.
     */
    public static String toJsonParam(Gson gson, Object dependencies, String expression, Object companion,
                                     String title, String titleName, String dependenciesName) {
        String json = gson.toJson(dependencies);
        Intrinsics.checkNotNullExpressionValue(json, expression);
        Objects.requireNonNull(companion);
        Intrinsics.checkNotNullParameter(title, titleName);
        Intrinsics.checkNotNullParameter(json, dependenciesName);
        return json;
    }

    /** Shows error as an alert with its message (the generic error text when it has none). */
    public static void showError(DialogUtil dialogUtil, android.content.Context context, Throwable error) {
        dialogUtil.showDialog(context, new ErrorDialogRequest(error.getMessage()));
    }
}
