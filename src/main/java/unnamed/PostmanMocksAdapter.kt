/*
 * Shows an editable list of PostmanMock entries. Rows come from the public items field, and
 * assigning it does not redraw the list by itself. Each bind ties a row's switch click to that
 * position's item.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R
import com.GalneVio.features.dev.postman.PostmanMocksFragment

/**
 * One row per server call: its name, the mock response name and whether the mock is on. Turning
 * the switch saves the row's mock, with the response name as typed, through the fragment.
 */
class PostmanMocksAdapter(private val context: Context, val fragment: PostmanMocksFragment) :
    RecyclerView.Adapter<PostmanMocksAdapter.SwitchViewHolder>() {

    /**
     * A plain field for Java callers. The list stays empty, so it shows zero rows, until it is
     * assigned.
     */
    @JvmField
    var items: List<PostmanMock> = emptyList()

    /**
     * Each inflated row looks up its three views once here.
     */
    class SwitchViewHolder(val adapter: PostmanMocksAdapter, view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.postmanMockMethodName)
        val response: EditText = view.findViewById(R.id.postmanMockResponseName)
        val active: SwitchCompat = view.findViewById(R.id.postmanMockActive)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SwitchViewHolder(this, LayoutInflater.from(context).inflate(R.layout.listitem_postman_mock, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SwitchViewHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.methodName
        // A null response name shows as empty text, so a later switch tap stores "" in place of
        // null.
        holder.response.setText(item.mockResponseName ?: "")
        holder.active.isChecked = item.isActive
        // Built fresh on every bind, so a recycled row's click acts on the item now bound.
        val switchListener = SwitchActiveListener(holder, item)
        // The item takes the response text as it stands at the tap, before the listener runs.
        // Typing with no later tap leaves the item's response name unchanged here.
        holder.active.setOnClickListener { view ->
            item.mockResponseName = holder.response.text.toString()
            switchListener.onClick(view)
        }
    }
}
