/*
 * Update-preferences listener whose success and error callbacks both do nothing, so update
 * outcomes are dropped.
 */
package unnamed;

public final class NotePrefsErrorListener implements NotificationPreferencesService.UpdatePreferencesListener {
    public NotePrefsErrorListener() {
    }

    @Override
    public void onSuccess(String memberProperty) {
        // Nothing to handle.
    }

    @Override
    public void onError(ApiError errorResponse) {
        // Nothing to handle.
    }
}
