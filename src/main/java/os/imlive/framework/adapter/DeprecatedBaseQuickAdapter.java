/*
 * Abstract adapter where subclasses supply a layout per view type and fill holders in convert.
 * Holder creation stores the parent's context in mContext and builds an RxViewHolder from
 * getLayoutId's result. Each bind calls convert first, then installs a click listener on the item
 * view that forwards the bound position to that holder's itemClickListener.
 */
package os.imlive.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

@Deprecated
public abstract class DeprecatedBaseQuickAdapter<T> extends RecyclerView.Adapter<RxViewHolder> {
    /**
     * The list passed to the constructor is kept by reference, so later changes to it show up
     * here.
     */
    protected List<T> mDatas;
    protected Context mContext;
    private OnItemClickListener onItemClickListener;
    private RxViewHolder viewHolder;


    public DeprecatedBaseQuickAdapter(List<T> data) {
        mDatas = data;
    }

    public List<T> getData() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RxViewHolder holder, final int position) {
        this.convert(mDatas.get(position), holder, getItemViewType(position), position);
        // A new listener replaces the old one on every bind; the holder's current adapter
        // position is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's listener is read at click time, so a listener set after binding
                // still fires; when it is null the click does nothing.
                final RxViewHolder.OnItemClickListener onItemClickListener = holder.itemClickListener;
                final int currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(currentPosition);
                }
            }
        });


    }

    @NonNull
    @Override
    public RxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext stays null until the first holder is created.
        mContext = parent.getContext();
        // getLayoutId may return an Integer layout or a View; null makes create return null and
        // any other type throws.
        return viewHolder = RxViewHolder.create(parent, getLayoutId(viewType));
    }


    /**
     * 暴露出去 让adapter继承的时候自己设置布局
     */
    public abstract Object getLayoutId(int viewType);


    public abstract void convert(T data, RxViewHolder rxViewHolder, int type, int position);

    public interface OnItemClickListener {
    }
}
