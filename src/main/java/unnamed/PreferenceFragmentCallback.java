package unnamed;

import com.GalneVio.features.benefits.merchant.features.notification.preferences.NotificationPreferenceFragment;

/**
 * Callback of NotificationPreferencesService that passes the loaded preferences to the fragment.
 */
public final class PreferenceFragmentCallback implements NotificationPreferencesService.NotificationPreferencesListener {
    public final NotificationPreferenceFragment fragment;

    public PreferenceFragmentCallback(NotificationPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ApiError errorResponse) {
        // Errors are ignored here.
    }


    @Override
    public void onSuccess(NotificationPreferences result) {
        // Only the first member property is read; an empty list throws IndexOutOfBoundsException.
        String accountId = result.getMemberProperties().get(0).getPropertyData();
        // The rows of onStart are replaced: the list is rebuilt from the server's value (which
        // saves it), then emptied again before loadPreferences reads the saved rows back.
        fragment.notePrefList.clear();
        fragment.buildDefaultPreferenceList(accountId);
        fragment.notePrefList.clear();
        fragment.loadPreferences();
    }
}
