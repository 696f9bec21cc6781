package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.BSIN2NSavings17749.R
import com.GalneVio.features.dev.postman.PostmanMocksFragment

/**
 * One row per server call: its name, the mock response name and whether the mock is on. Turning
 * the switch saves the row's mock through the fragment.
 */
class PostmanMocksAdapter(private val context: Context, private val fragment: PostmanMocksFragment) :
    RecyclerView.Adapter<PostmanMocksAdapter.Row>() {

    @JvmField
    var items: List<PostmanMock> = emptyList()

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.postmanMockMethodName)
        val response: EditText = view.findViewById(R.id.postmanMockResponseName)
        val active: Switch = view.findViewById(R.id.postmanMockActive)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.listitem_postman_mock, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.name.text = item.methodName
        holder.response.setText(item.mockResponseName ?: "")
        holder.active.setOnCheckedChangeListener(null)
        holder.active.isChecked = item.isActive
        holder.active.setOnCheckedChangeListener { _, checked ->
            fragment.saveMock(PostmanMock(item.methodName, checked, holder.response.text.toString()))
        }
    }
}
