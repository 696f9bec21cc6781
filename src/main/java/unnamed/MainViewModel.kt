package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

/**
 * The main screen's state: the member's notification preference ("on" or "off", from the old
 * API's member property) and the dialogs to show over every screen.
 */
class MainViewModel @Inject constructor(val repository: NotificationPreferencesClient) : BaseViewModel() {

    val notificationPreference = MutableLiveData<String>()

    val dialogEvent = LiveEvent<Event<ResourceType>>()

    init {
        repository.setListener(object : NotificationPreferencesClient.GetNotificationPreferencesListener {
            override fun onPreferencesLoaded(preferences: NotificationPreferences) {
                preferences.memberProperties.firstOrNull()?.propertyData?.let { notificationPreference.value = it }
            }

            override fun onError(error: ApiError) {
                dialogEvent.value = Event(DialogData(error))
            }
        })
    }
}
