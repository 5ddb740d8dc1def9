/*
 * Pages through a list of image URLs, one BigImageView per page built by loadLargeImage. Each page
 * view is added to the container at full size and returned as its own page key, which is why
 * isViewFromObject compares by identity and destroyItem removes the key as a View. Taps on a page
 * report that page's position through OnTapListener.
 */
package os.imlive.main.ui.me.info.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageShownCallback;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.kt.ImageExtKt;

public class AlbumAdapter extends PagerAdapter {

    List<String> mList = new ArrayList<>();
    private OnTapListener onTapListener;
    int realPosition;
    AppCompatActivity context;

    /**
     * The caller's list is kept by reference and must be non-null, since getCount reads its size
     * directly.
     */
    public AlbumAdapter(AppCompatActivity context, List<String> mList, int realPosition, OnTapListener tapListener) {
        this.mList = mList;
        this.onTapListener = tapListener;
        this.context = context;
        this.realPosition = realPosition;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * @return 必须和instantiateItem()的参数一致
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the key, so identity is the correct match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        BigImageView bigImageView = ImageExtKt.loadLargeImage(mList.get(position));
        bigImageView.setOnClickListener(v -> {
            if (onTapListener != null) {
                // The listener is optional; with none set, taps on a page do nothing.
                onTapListener.onTap(position);
            }
        });
        // -1 for width and height is MATCH_PARENT, so each image fills the pager page.
        container.addView(bigImageView, -1, -1);
        return bigImageView;
    }

    public interface OnTapListener {
        void onTap(int adapterIndex);
    }

    /**
     * Resumes the activity's postponed enter transition as soon as either the thumbnail or the
     * full image is shown, whichever comes first.
     */
    ImageShownCallback callback = new ImageShownCallback() {
        @Override
        public void onThumbnailShown() {
            context.supportStartPostponedEnterTransition();
        }

        @Override
        public void onMainImageShown() {
            context.supportStartPostponedEnterTransition();
        }
    };
}
