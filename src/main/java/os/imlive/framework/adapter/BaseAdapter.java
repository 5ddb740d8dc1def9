/*
 * RecyclerView adapter that hands layout choice and item binding to callback fields instead of
 * subclassing. The item count comes from items, and view types come from moreTypeBindData when it
 * is set, otherwise the default. Holder creation asks bindData for a layout id and wraps it in
 * RxViewHolder. Binding passes the item, its type and its position back to bindData. items and
 * bindData must be assigned before the RecyclerView queries the adapter.
 */
package os.imlive.framework.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表基类适配器
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<RxViewHolder> {
    /**
     * Raw list; null is treated as empty by getItemCount.
     */
    public List items;

    public OnBindData bindData;

    public OnMoreTypeBindData moreTypeBindData;

    /**
     * Overwritten on every holder creation, so it refers to the most recently created holder, not
     * the last one bound.
     */
    public RxViewHolder lastViewHolder;

    public BaseAdapter() {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Without the multi-type callback, super returns 0 for every position, so bindData sees a
        // single view type.
        if (moreTypeBindData != null) {
            return moreTypeBindData.getItemType(position);
        }
        return super.getItemViewType(position);
    }

    @Override
    public RxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return lastViewHolder = RxViewHolder.create(parent, bindData.getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RxViewHolder holder, int position) {
        bindData.bindItem(items.get(position), holder, getItemViewType(position), position);
    }
    public interface OnBindData<T> {
        int getLayoutId(int viewType);
        void bindItem(T item, RxViewHolder viewHolder, int itemType, int position);
    }


    public interface OnMoreTypeBindData<T> extends OnBindData<T> {
        int getItemType(int position);
    }
}
