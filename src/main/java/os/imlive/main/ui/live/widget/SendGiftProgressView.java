/*
 * Lazily builds a gift-sending widget that shows a circular progress ring, a gift icon, a count
 * icon and a balance figure. Nothing is inflated until init runs, and show always calls it first.
 * Until then changeProgress, setMaxProgress and both changeAccount overloads do nothing, because
 * isInit is still false. init inflates the layout into this view and binds the child fields once,
 * so every later call updates the same bound children.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.grantland.widget.AutofitTextView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Account;
import os.imlive.main.data.model.Gift;

public class SendGiftProgressView extends ConstraintLayout {

    @BindView(R.id.circleProgressView)
    CircleProgressView circleProgressView;

    /**
     * show indexes this array by sendNum. Any value outside 0 to length - 1, that is 0 to 7, falls
     * back to index 0.
     */
    public int[] giftNumImageList = new int[]{R.drawable.icon_1, R.drawable.icon_50, R.drawable.icon_9, R.drawable.icon_60, R.drawable.icon_10, R.drawable.icon_8, R.drawable.icon_5, R.drawable.icon_0};

    @BindView(R.id.giftImg)
    AppCompatImageView giftImg;

    @BindView(R.id.giftNumImg)
    AppCompatImageView giftNumImg;

    @BindView(R.id.goldTv)
    AutofitTextView goldTv;

    private Context context;

    private boolean isInit;

    public SendGiftProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SendGiftProgressView(Context context) {
        super(context);
        this.context = context;
    }

    public void changeAccount(Account account) {
        if (isInit) {
            goldTv.setText(account.getJewel() + "");
        }
    }

    public void changeProgress(int prog) {
        if (isInit) {
            circleProgressView.setProgress(prog);
        }
    }

    public void init() {
        // This guard makes init idempotent, so the repeated calls from show never inflate a second
        // copy of the layout.
        if (isInit) return;
        isInit = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this widget as root, the layout is attached and the returned view is the widget
        // itself, so bind fills this object's @BindView fields.
        View view = inflater.inflate(R.layout.layout_live_send_gift, this);
        ButterKnife.bind(view);
        // The font asset is read once per widget, because the guard above stops any later call
        // from reaching this line.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        goldTv.setTypeface(typeface);
    }

    public void setMaxProgress(int maxProgress) {
        if (isInit) {
            circleProgressView.setMaxProgress(maxProgress);
        }
    }

    public void show(Gift gift, Account account, int sendNum) {
        init();
        if (gift != null) {

            // For example, sendNum 3 keeps index 3, while 8 or -1 is reset to 0 before the array
            // is read.
            if (sendNum >= 0 && sendNum <= giftNumImageList.length - 1)
                ;
            else
                sendNum = 0;
            giftNumImg.setImageResource(giftNumImageList[sendNum]);
            GlideLoader.preloadAndLoadAvatar(FloatingApplication.getInstance(), gift.getIconUrl(), giftImg);
        }
        // The balance is refreshed even when gift is null, which skips only the icon updates.
        changeAccount(account);

    }

    public void changeAccount(long jewel) {
        if (isInit) {
            goldTv.setText(jewel + "");
        }
    }
}
