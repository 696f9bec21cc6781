package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import javax.inject.Inject

/**
 * The sales demo's benefit settings: every benefit of the member's menu (GET menu-items, sub-menus
 * included) with the ids turned off so far (DEMO_BENEFITS_SETTINGS), and the screen's events.
 */
class SalesDemoBenefitSettingsViewModel @Inject constructor(
    val preferences: SharedPreferences,
    gridMenuService: GridMenuService
) : BaseViewModel() {

    val benefitSettingsModel = MutableLiveData<SalesDemoBenefitSettingsModel>()

    val dialogState = MutableLiveData<Event<ResourceType>>()

    init {
        gridMenuService.setListener(object : GridMenuService.Listener {
            override fun onGridMenuItemsLoaded(items: GridMenuItems) {
                val benefits = items.menuItems.flatMap { it.flatten() }
                    .mapNotNull { item -> item.benefitId?.let { BenefitItem(it, item.title) } }
                benefitSettingsModel.postValue(SalesDemoBenefitSettingsModel(benefits, turnedOffBenefitsIds(preferences)))
            }

            override fun onError(error: ApiError) {
                dialogState.postValue(Event(DialogData(error)))
            }
        })
        gridMenuService.getGridMenuItems()
    }

    companion object {
        /** The ids saved under DEMO_BENEFITS_SETTINGS as a JSON array, e.g. "[3,7]"; none when nothing is saved. */
        fun turnedOffBenefitsIds(preferences: SharedPreferences): MutableList<Int> =
            Gson().fromJson(preferences.getString("DEMO_BENEFITS_SETTINGS", null) ?: "[]", Array<Int>::class.java).toMutableList()
    }
}
