/*
 * Draws one gift cell in a grid of selectable gifts: icon, name, price, and a highlighted
 * background for the gift that matches the stored selection. Each cell is sized from the width
 * passed to the constructor, so the caller decides the column width and the cell height follows
 * from it.
 */
package os.imlive.main.ui.live.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.Gift;
import os.imlive.main.loader.ImageLoader;

public class SelectGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    private int width;
    private FragmentActivity context;
    /**
     * Compared in convert through Gift.isEqual. Setting it changes rows only the next time they
     * bind, so the caller must refresh the list after calling the setter.
     */
    private long selectGiftUid;

    public SelectGiftAdapter(FragmentActivity context, int width) {
        super(R.layout.item_select_gift);
        this.width = width;
        this.context = context;
    }

    public void setSelectGiftUid(long selectGiftUid) {
        this.selectGiftUid = selectGiftUid;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Gift item) {
        AppCompatImageView imageView = helper.getView(R.id.iv_gift);
        AppCompatTextView textView = helper.getView(R.id.tv_name);
        AppCompatTextView textView2 = helper.getView(R.id.tv_price);
        ImageLoader.loadRect(getContext(), item.getIconUrl(), imageView);
        LinearLayout linearLayout = helper.getView(R.id.ll_item);
        if (item.isEqual(selectGiftUid)) {
            linearLayout.setBackgroundResource(R.drawable.shape_gift_select_bg);
        } else {
            // Clears the highlight explicitly so a recycled cell never keeps the selected
            // background.
            linearLayout.setBackgroundColor(0);
        }
        textView.setText(item.getName());
        // Concatenation turns the price into a String with one leading space.
        textView2.setText(" " + item.getPrice());
        // The cast requires the cell's layout params to be LinearLayoutCompat.LayoutParams; any
        // other params type throws ClassCastException at bind time.
        LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = width;
        // Height is 1.4 times the width, truncated to int: a width of 200 gives 280, and a width
        // of 75 gives 105.
        layoutParams.height = (int) (layoutParams.width * 1.4);
        linearLayout.setLayoutParams(layoutParams);
    }
}
