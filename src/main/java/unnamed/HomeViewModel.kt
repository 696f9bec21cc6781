package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import java.math.RoundingMode
import javax.inject.Inject

/**
 * The home screen: the member's menu tiles, the number of badges earned, the total saved, which
 * panel shows (loading, error with retry, or none), and the events the tiles and menu produce.
 * A failed tile load keeps its service code (1102) for the retry button.
 */
class HomeViewModel @Inject constructor(
    val preferences: SharedPreferences,
    val gridMenuRepository: GridMenuService,
    val redemptionRepository: RedemptionHistoryService,
    val rewardsRepository: BadgesService,
    val gridItemEventMapper: NavigationTileFactory
) : BaseViewModel() {

    class ViewState {
        enum class ViewToShow { SHOW_LOADING, SHOW_EMPTY, SHOW_ERROR }
    }

    var dependencies = HomeViewModelDependencies()

    val viewToShowLiveData = MutableLiveData<ViewState.ViewToShow>()

    val badgesTotal = MutableLiveData<String>()

    val savingsTotal = MutableLiveData<String>()

    val gridItems = MutableLiveData<List<GridMenuItem>>()

    val dialogEventState = MutableLiveData<Event<ResourceType>>()

    var lastMessageServiceCode: Int? = null

    init {
        gridMenuRepository.setListener(object : GridMenuService.Listener {
            override fun onGridMenuItemsLoaded(items: GridMenuItems) {
                // Benefits turned off in the sales demo's benefit settings are left out.
                gridItems.postValue(items.removeGridMenuItemsByBenefitIds(SalesDemoBenefitSettingsViewModel.turnedOffBenefitsIds(preferences)))
                updateViewToShow(ViewState.ViewToShow.SHOW_EMPTY, ArrayList())
            }

            override fun onError(error: ApiError) {
                lastMessageServiceCode = GRID_MENU_SERVICE_CODE
                updateViewToShow(ViewState.ViewToShow.SHOW_ERROR, ArrayList())
            }
        })
        redemptionRepository.setListener(object : RedemptionHistoryService.Listener {
            override fun onRedemptionsLoaded(redemptions: Redemptions) {
                savingsTotal.postValue(redemptions.totalSavings?.setScale(2, RoundingMode.HALF_UP)?.toPlainString())
            }

            override fun onError(error: ApiError) {}
        })
        rewardsRepository.setListener(object : BadgesService.Listener {
            override fun onBadgesLoaded(badges: List<BadgeResponse>) {
                badgesTotal.postValue(badges.count { it.isEarned }.toString())
            }

            override fun onError(error: ApiError) {}
        })
    }

    /** Shows currentState, then each of requestedChanges in turn. */
    fun updateViewToShow(currentState: ViewState.ViewToShow, requestedChanges: List<ViewState.ViewToShow>) {
        viewToShowLiveData.postValue(currentState)
        requestedChanges.forEach { viewToShowLiveData.postValue(it) }
    }

    /** A tap on a menu entry of the home screen (title resource and label) becomes its event. */
    fun onMenuItemSelected(titleResource: Int, title: String) {
        gridItemEventMapper.buildTitleTile(titleResource, title)?.let { dialogEventState.postValue(Event(it)) }
    }

    companion object {
        const val GRID_MENU_SERVICE_CODE = 1102
    }
}
