/*
 * Shows a list of PropertyMode entries in a plain RecyclerView adapter, one row each with a name
 * and a count. The list is held by reference, so changes the caller makes to it appear only after
 * the caller notifies the adapter.
 */
package os.imlive.main.ui.me.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import os.imlive.main.R;

import os.imlive.main.data.model.PropertyMode;

public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.ViewHolder> {
    private final List<PropertyMode> list;
    private final Context context;


    public PropertyAdapter(Context context, List<PropertyMode> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appending an empty string turns the count into text, so setText never reads it as a
        // resource id.
        holder.mTvCount.setText(list.get(position).getCount() + "");
        holder.mTvName.setText(list.get(position).getName());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params but attach is false, because RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_property, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up both text views once per holder, so binding only has to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private TextView mTvCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.nameTv);
            mTvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
