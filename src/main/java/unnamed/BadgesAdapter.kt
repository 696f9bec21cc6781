package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The badge list of the experimental badge screens: a Header row shows its title, a BadgeItem row
 * the badge's name, description and, once earned, the date. Setting the rows redraws the list.
 */
class BadgesAdapter @Inject constructor() : RecyclerView.Adapter<BadgesAdapter.Row>() {

    /** The rows' delegate, under the two names the screens set it by. */
    @JvmField
    val items: ReadWriteProperty<Any?, List<ListItem>> = Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    @JvmField
    val itemsDelegate = items

    var rows: List<ListItem> by items

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position] is ListItem.Header) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(LayoutInflater.from(parent.context)
        .inflate(if (viewType == 0) R.layout.listitem_badge_header else R.layout.listitem_badge, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        when (val row = rows[position]) {
            is ListItem.Header -> (holder.itemView as TextView).text = row.title
            is ListItem.BadgeItem -> {
                holder.itemView.findViewById<TextView>(R.id.badgeName).text = row.badge.name
                holder.itemView.findViewById<TextView>(R.id.badgeDescription).text = row.badge.description
                holder.itemView.findViewById<TextView>(R.id.badgeEarnedDate).text =
                    if (row.badge.isEarned) row.badge.earnedDate.substringBefore('T') else ""
            }
        }
    }

    class Row(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /** The property that the screens hand to the delegate, under both their names. */
        @JvmField
        val PROPERTIES: Array<KProperty<*>> = arrayOf(BadgesAdapter::rows)

        @JvmField
        val delegatedProperties = PROPERTIES
    }
}
