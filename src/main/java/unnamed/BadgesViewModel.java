/*
 * Feeds a badges screen from BadgesService through a listener registered in the constructor. A
 * non-empty result becomes one flat adapter list: the "Earned" header string, the earned badges,
 * the "Available" header string, then the badges not yet earned. Each group keeps the service's
 * order, and the list is published together with the SHOW_LIST state. An empty list or an API
 * error sets SHOW_ERROR, and an API error also emits a DialogData event built from it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.inject.Inject;
import androidx.lifecycle.MutableLiveData;
import unnamed.BadgesViewModel.Companion.ViewState;

public final class BadgesViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);

    public BadgesService badgesService;

    /**
     * Each API error reaches this field wrapped in an Event holding a DialogData built from that
     * error.
     */
    public final LiveEvent<Event<ResourceType>> errorLiveData;
    /**
     * Written by the listener, with SHOW_LIST after a non-empty load and SHOW_ERROR after an empty
     * load or an error.
     */
    public final StateLiveData<ViewState> stateLiveData;
    /**
     * Holds String headers mixed with BadgeResponse items, which is why the element type is
     * Object.
     */
    public final LiveEvent<ArrayList<Object>> badgesLiveData;

    /** The badge rows that the badges use case gives (BadgesFrag), and the badges of the Room table (BadgesFragTwo). */
    public final MutableLiveData<Resource<List<?>>> state = new MutableLiveData<>();
    @Inject
    public BadgesUseCase badgesUseCase;
    @Inject
    public CachedBadges badges;

    @Inject
    public BadgesViewModel(BadgesService badgesService) {
        super();
        Intrinsics.checkNotNullParameter(badgesService, "badgesService");
        this.badgesService = badgesService;
        this.errorLiveData = new LiveEvent<>();
        this.stateLiveData = new StateLiveData<>();
        this.badgesLiveData = new LiveEvent<>();

        // The listener is registered once, at construction, and every later result from the
        // service arrives through it.
        this.badgesService.setListener(new BadgesService.Listener() {
            @Override
            public void onError(ApiError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "errorResponse");
                stateLiveData.setValue(ViewState.SHOW_ERROR);
                errorLiveData.setValue(new Event<>(new DialogData(apiError, null, null, null, null, null, 62)));
            }

            @Override
            public void onBadgesLoaded(List<BadgeResponse> badgesList) {
                Intrinsics.checkNotNullParameter(badgesList, "badges");
                // Example: badges [A earned, B not, C earned] give ["Earned", A, C, "Available",
                // B]. Both headers are added even when one of the groups is empty.
                if (!badgesList.isEmpty()) {
                    ArrayList badgesArrayList = new ArrayList();
                    badgesArrayList.add("Earned");
                    ArrayList earnedBadgesList = new ArrayList();
                    // Two separate passes over the same list keep each group in the order the
                    // service returned it.
                    Iterator<BadgeResponse> it = badgesList.iterator();
                    while(it.hasNext()) {
                        Object element$iv$iv = (Object) it.next();
                        if (((BadgeResponse) element$iv$iv).isEarned()) {
                            earnedBadgesList.add(element$iv$iv);
                        }
                    }
                    badgesArrayList.addAll(earnedBadgesList);
                    badgesArrayList.add("Available");
                    ArrayList availableBadgesList = new ArrayList();
                    Iterator<BadgeResponse> it2 = badgesList.iterator();
                    while(it2.hasNext()) {
                        Object element$iv$iv = it2.next();
                        if (!((BadgeResponse) element$iv$iv).isEarned()) {
                            availableBadgesList.add(element$iv$iv);
                        }
                    }
                    badgesArrayList.addAll(availableBadgesList);
                    stateLiveData.setValue(ViewState.SHOW_LIST);
                    badgesLiveData.setValue(badgesArrayList);
                } else {
                    // An empty result is shown as an error state, but unlike onError no dialog
                    // event is emitted.
                    stateLiveData.setValue(ViewState.SHOW_ERROR);
                }
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }

        /**
         * Screen modes published through stateLiveData.
         */
        public enum ViewState {
            SHOW_LOADING,
            SHOW_LIST,
            SHOW_ERROR
        }
    }
}
