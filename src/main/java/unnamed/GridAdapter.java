package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BSIN2NSavings17749.R;

import java.util.Collections;
import java.util.List;

/** A screen's action grid: one tile per GridItem, its icon tinted with the brand colours. */
public final class GridAdapter extends RecyclerView.Adapter<GridAdapter.ItemViewHolder> {
    public final OnItemClickListener listener;
    public final Context context;
    public ColorStateList colorStateList;
    public List<GridItem> items = Collections.emptyList();

    public interface OnItemClickListener {
        void onItemClick(GridItem item);
    }

    public GridAdapter(OnItemClickListener listener, Context context, ColorStateList colorStateList) {
        this.listener = listener;
        this.context = context;
        this.colorStateList = colorStateList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        GridItem item = items.get(position);
        holder.title.setText(item.getTitle() != null ? item.getTitle()
                : item.getTitleResource() != null ? context.getString(item.getTitleResource()) : null);
        if (item.getIconSrc() != null) {
            holder.icon.setImageResource(item.getIconSrc());
        }
        ImageViewCompat.setImageTintList(holder.icon, colorStateList);
        holder.itemView.setOnClickListener(new ItemClickListener(holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final GridAdapter adapter;
        public final ImageView icon;
        public final TextView title;

        public ItemViewHolder(GridAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            icon = view.findViewById(R.id.gridItemIcon);
            title = view.findViewById(R.id.gridItemTitle);
        }
    }
}
