/*
 * ViewHolder built on BaseViewHolder that can be created from either a layout resource id or a
 * ready View. Chainable helpers load images through GlideLoader and set text by view id, each
 * returning this. The public itemClickListener field is read by DeprecatedBaseQuickAdapter's item
 * click handler.
 */
package os.imlive.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;

/**
 * recycclerview的ViewHolder
 */

public class RxViewHolder extends BaseViewHolder {
    public OnItemClickListener itemClickListener;

    public RxViewHolder(View view) {
        super(view);
    }


    public static RxViewHolder create(ViewGroup parent, Object layoutOrView) {
        // A null argument yields a null holder instead of an exception.
        if (layoutOrView == null) return null;
        if (layoutOrView instanceof Integer) {
            // Inflating against parent without attaching keeps the layout_* attributes on the
            // layout's root element.
            View rootView = LayoutInflater.from(parent.getContext()).inflate((Integer) layoutOrView, parent, false);
            return new RxViewHolder(rootView);
        } else if (layoutOrView instanceof View) {
            return new RxViewHolder((View) layoutOrView);
        }
        // Any type other than Integer or View, for example a String, ends here.
        throw new ClassCastException("layoutId() type must be int or view!");
    }

    public BaseViewHolder loadCircleImage(Context context, int resId, String url) {
        // The view at resId must be a CircleImageView, or the cast throws ClassCastException.
        GlideLoader.loadCircleAvatar(context, url, (CircleImageView) this.getView(resId));
        return this;
    }

    public BaseViewHolder loadImage(Context context, int resId, String url) {
        GlideLoader.loadLiveImage(context,url,(AppCompatImageView) this.getView(resId));
        return this;
    }

    public BaseViewHolder bindText(int id, String text){
        // getView's generic return is cast to AppCompatTextView, so id must name a view of that
        // type.
        AppCompatTextView textView = this.getView(id);
        textView.setText(text);
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
