package unnamed;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The first-run intro: prefs holds the shownIntro flag; navigationEvent carries the screen's
 * dialog and navigation events.
 */
public final class IntroViewModel extends BaseViewModel {
    public final SharedPreferences prefs;
    public final LiveEvent<Event<ResourceType>> navigationEvent = new LiveEvent<>();

    @Inject
    public IntroViewModel(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
