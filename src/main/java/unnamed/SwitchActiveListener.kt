package unnamed

import android.view.View
import androidx.appcompat.widget.SwitchCompat

class SwitchActiveListener(private val holder: PostmanMockAdapter.SwitchViewHolder, private val item: PostmanMock) : View.OnClickListener{
    override fun onClick(view: View?) {
        // The cast throws if the clicked view is not a SwitchCompat.
        item.active = (view as SwitchCompat).isChecked
        holder.adapter.presenter.onActiveChanged(item)
    }
}
