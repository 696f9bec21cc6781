package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R
import com.squareup.picasso.Picasso

/**
 * The tiles of a grid menu: each item's icon and title on a tile tinted with color (the brand's
 * button colours: the bank colour while pressed); a tap goes to the listener. Setting items or color takes effect at the next redraw (runLayoutAnimation redraws).
 */
class GridMenuAdapter(
    private val listener: ItemClickListener,
    private val context: Context,
    @JvmField var color: ColorStateList
) : RecyclerView.Adapter<GridMenuAdapter.ViewHolder>() {

    @JvmField
    var items: List<GridMenuItem> = emptyList()

    interface ItemClickListener {
        fun onItemClick(item: GridMenuItem)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.imageViewGridItemIcon)
        val title: TextView = view.findViewById(R.id.textViewGridItemTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_grid_menu, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.itemView.setBackgroundResource(R.drawable.rounded_corners_white)
        ViewCompat.setBackgroundTintList(holder.itemView, color)
        if (item.iconSrc.isNotEmpty()) Picasso.get().load(item.iconSrc).into(holder.icon) else holder.icon.setImageDrawable(null)
        holder.itemView.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
