/*
 * Shows a bottom-anchored action sheet listing HTML-formatted strings in a RecyclerView, with a
 * cancel row below the list. showDialogList passes the strings to the inner adapter, then sizes
 * and positions the window (fixed width and side padding on tablets, full width on phones) and
 * shows it. Each row reports its index and text to the item click listener; the dialog does not
 * close itself on an item click. Every dismiss also notifies the optional dismiss listener, and
 * textColor and skinType set in the dialog decide how rows are coloured when bound.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.R;
import os.imlive.main.kt.SpanBuilderKt;

public class CommListDialog extends Dialog {
    RecyclerView rv;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    public View mViewGroup;
    public View bottomLineView;

    public interface OnItemClickListener {
        void onItemClick(int index, String item);
    }

    public interface OnItemDismissListener {
        void onItemDismiss();
    }

    /**
     * Zero means no custom colour, so rows use the default white-style colour.
     */
    private int textColor = 0;

    /**
     * 1 selects the alternate colour scheme; every other value uses the default scheme.
     */
    private int skinType = 0;
    private ContentAdapter contentAdapter;

    public CommListDialog(Context context, OnItemClickListener onItemClickListener) {
        this(context, onItemClickListener, 0);
    }

    public CommListDialog(Context context, OnItemClickListener onItemClickListener, int skinType) {
        super(context, R.style.shortVideoNoTitleAnimDialog);
        this.skinType = skinType;
        this.onItemClickListener = onItemClickListener;
        mInflater = LayoutInflater.from(context);
        mViewGroup = mInflater.inflate(R.layout.dialog_list, null);
        rv = mViewGroup.findViewById(R.id.rv);
        TextView tv_cancel = mViewGroup.findViewById(R.id.tv_cancel);
        // Routed through the overridden dismiss, so the dismiss listener fires for the cancel row
        // as well.
        tv_cancel.setOnClickListener(v -> dismiss());
        bottomLineView = mViewGroup.findViewById(R.id.topLineView);
        setCanceledOnTouchOutside(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        contentAdapter = new ContentAdapter();
        rv.setAdapter(contentAdapter);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        // The listener runs after the window is dismissed, on every dismiss call.
        super.dismiss();
        if (onItemDismissListener != null) {
            onItemDismissListener.onItemDismiss();
        }
    }

    OnItemDismissListener onItemDismissListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemDismissListener(OnItemDismissListener onItemDismissListener) {
        this.onItemDismissListener = onItemDismissListener;
    }

    /**
     * 是否显示上下间隔，默认显示
     *
     * @param isShowLine
     */
    public void setShowLine(boolean isShowLine) {
        contentAdapter.setShowLine(isShowLine);
        // Rebinds rows so the new line setting shows on rows already visible.
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Not redrawn here; the colour is used the next time rows are bound, e.g. when showDialogList
     * is called afterwards.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void showDialogList(List<String> listString) {

        // Content is set before the window check, so the list is updated even if the dialog cannot
        // be shown.
        contentAdapter.setContent(listString);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(mViewGroup);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Tablets get a fixed width from dimens and, below, right and bottom padding, so the sheet
        // sits in the bottom-end corner instead of spanning the screen.
        if (DeviceUtil.isTablet(getContext())) {
            lp.width = getContext().getResources().getDimensionPixelSize(R.dimen.px715);
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }

        lp.height = WindowManager
                .LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.END;//底部
        lp.windowAnimations = R.style.Anim_CooperateRuleWebView;//动画

        if (DeviceUtil.isTablet(getContext())) {
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.px25);
            window.getDecorView().setPadding(0, 0, padding, padding);//dialog 内部内容填充控制
        } else {
            window.getDecorView().setPadding(0, 0, 0, 0);//dialog 内部内容填充控制
        }

        window.setAttributes(lp);
        show();
    }

    public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> content = new ArrayList<>();
        private boolean isShowLine = true;

        @Override
        public int getItemCount() {
            // Row count follows the list passed to setContent; the default empty list gives zero
            // rows.
            return content.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holderT, final int position) {
            InfoViewHolder holder = (InfoViewHolder) holderT;
            holder.contentTv.setText(Html.fromHtml(content.get(position)));
            if (textColor != 0) {
                holder.contentTv.setTextColor(textColor);
            } else
                holder.contentTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTransitionWhite));
            if (skinType == 1) {
                holder.lineView.setBackgroundColor(SpanBuilderKt.getResColor(R.color.colorHornForClipCutsome));
                holder.contentTv.setTextColor(SpanBuilderKt.getResColor(R.color.colorTransitionBlack));
            } else {
                holder.lineView.setBackgroundColor(SpanBuilderKt.getResColor(R.color.gray_4d));
            }
            // The divider is hidden on the last row; e.g. with 3 items, rows 0 and 1 show it and
            // row 2 does not. With showLine off, every divider is hidden.
            holder.lineView.setVisibility(position == content.size() - 1 ? View.GONE : View.VISIBLE);
            if (!isShowLine) {
                holder.lineView.setVisibility(View.GONE);
            }
            if (onItemClickListener != null) {
                // The position is captured at bind time and the list is read at click time;
                // without a listener, rows get no click handler.
                holder.contentTv.setOnClickListener(v -> onItemClickListener.onItemClick(position, content.get(position)));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = mInflater.inflate(R.layout.item_comm_dialog, parent, false);
            return new InfoViewHolder(v);
        }

        public void setContent(List<String> content) {
            // Stores the caller's list itself, so later changes to that list show only after
            // another notify.
            this.content = content;
            notifyDataSetChanged();
        }

        public void setShowLine(boolean showLine) {
            isShowLine = showLine;
        }
    }


    /**
     * Row views are looked up by ButterKnife through the generated binding class.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_info_line)
        View lineView;
        @BindView(R.id.item_info_tv)
        AppCompatTextView contentTv;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
