package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R

/**
 * One switch row per benefit of model, checked while the benefit is turned off; a flip goes to
 * the listener. Setting model takes effect at the next notifyDataSetChanged.
 */
class SalesDemoBenefitSettingsAdapter(
    private val listener: OnBenefitToggleListener,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") settings: SharedPreferences
) : RecyclerView.Adapter<SalesDemoBenefitSettingsAdapter.ViewHolder>() {

    var model: SalesDemoBenefitSettingsModel? = null

    interface OnBenefitToggleListener {
        fun onBenefitToggled(benefitId: Int, isChecked: Boolean)
    }

    class ViewHolder(val switch: Switch) : RecyclerView.ViewHolder(switch)

    override fun getItemCount() = model?.benefitsList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_sales_demo_benefit, parent, false) as Switch)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = model ?: return
        val benefit = model.benefitsList[position]
        // A recycled row's old listener must not hear the check state being set for this benefit.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.text = benefit.title
        holder.switch.isChecked = benefit.benefitId in model.turnedOffBenefitsIds
        holder.switch.setOnCheckedChangeListener { _, isChecked -> listener.onBenefitToggled(benefit.benefitId, isChecked) }
    }
}
