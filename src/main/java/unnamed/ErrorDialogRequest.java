package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A request to show an alert dialog, handed to DialogUtil. Every text is given either as a string
 * or as a string resource id; the string wins. With no message at all the generic error text is
 * shown, and with no positive button text the button reads OK. Actions run when their button is
 * tapped; the dialog is dismissed either way.
 */
public class ErrorDialogRequest extends ResourceType {
    public final String message;
    public final Integer messageId;
    public final String title;
    public final Integer titleId;
    public final Function0<Unit> positiveAction;
    public final String positiveText;
    public final Integer positiveTextId;
    public final Function0<Unit> neutralAction;
    public final String neutralText;
    public final Integer neutralTextId;
    public final Function0<Unit> negativeAction;
    public final String negativeText;
    public final Integer negativeTextId;
    /** Null counts as true: back and a tap outside close the dialog. */
    public final Boolean cancelable;
    /** Runs whenever the dialog goes away, whichever way. */
    public final Function0<Unit> dismissAction;

    public ErrorDialogRequest(String message, Integer messageId, String title, Integer titleId,
                              Function0<Unit> positiveAction, String positiveText, Integer positiveTextId,
                              Function0<Unit> neutralAction, String neutralText, Integer neutralTextId,
                              Function0<Unit> negativeAction, String negativeText, Integer negativeTextId,
                              Boolean cancelable, Function0<Unit> dismissAction) {
        this.message = message;
        this.messageId = messageId;
        this.title = title;
        this.titleId = titleId;
        this.positiveAction = positiveAction;
        this.positiveText = positiveText;
        this.positiveTextId = positiveTextId;
        this.neutralAction = neutralAction;
        this.neutralText = neutralText;
        this.neutralTextId = neutralTextId;
        this.negativeAction = negativeAction;
        this.negativeText = negativeText;
        this.negativeTextId = negativeTextId;
        this.cancelable = cancelable;
        this.dismissAction = dismissAction;
    }

    /** Each set bit of mask (bit n for argument n) leaves that argument at its default, null. */
    public ErrorDialogRequest(String message, Integer messageId, String title, Integer titleId,
                              Function0<Unit> positiveAction, String positiveText, Integer positiveTextId,
                              Function0<Unit> neutralAction, String neutralText, Integer neutralTextId,
                              Function0<Unit> negativeAction, String negativeText, Integer negativeTextId,
                              Boolean cancelable, Function0<Unit> dismissAction, int mask) {
        this(given(mask, 0, message), given(mask, 1, messageId), given(mask, 2, title), given(mask, 3, titleId),
                given(mask, 4, positiveAction), given(mask, 5, positiveText), given(mask, 6, positiveTextId),
                given(mask, 7, neutralAction), given(mask, 8, neutralText), given(mask, 9, neutralTextId),
                given(mask, 10, negativeAction), given(mask, 11, negativeText), given(mask, 12, negativeTextId),
                given(mask, 13, cancelable), given(mask, 14, dismissAction));
    }

    /** A message dialog with an OK button. */
    public ErrorDialogRequest(String message) {
        this(message, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /** The generic error dialog. */
    public ErrorDialogRequest() {
        this(null);
    }

    private static <T> T given(int mask, int bit, T value) {
        return (mask & (1 << bit)) != 0 ? null : value;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(message=" + message + ", messageId=" + messageId + ", title=" + title
                + ", titleId=" + titleId + ", positiveText=" + positiveText + ", negativeText=" + negativeText + ")";
    }
}
