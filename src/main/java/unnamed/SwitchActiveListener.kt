/*
 * On click, stores the switch's checked state in the mock and saves it through the holder's
 * fragment. The clicked view must be a SwitchCompat.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.SwitchCompat

class SwitchActiveListener(private val holder: PostmanMocksAdapter.SwitchViewHolder, private val item: PostmanMock) : View.OnClickListener{
    override fun onClick(view: View?) {
        item.isActive = (view as SwitchCompat).isChecked
        holder.adapter.fragment.saveMock(item)
    }
}
