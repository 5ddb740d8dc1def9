// Stand-in for the SlidingScaleTabLayout of a FlycoTabLayout fork (not served here): only the members this app calls.
// It builds on the served com.flyco.tablayout.SlidingTabLayout (tabs, indicator, colours, listener) and adds
// the fork's parts: the selected title grows while the pager scrolls, titles can be replaced with setTitle,
// and pages whose fragment implements FragmentChangeManager.OnVisibleChangeListener hear when they are shown or left.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.utils.FragmentChangeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SlidingScaleTabLayout extends SlidingTabLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final Pattern DIMEN = Pattern.compile("(-?[0-9.]+)\\s*(px|dp|dip|sp|pt|in|mm)?");

    private ViewPager mPager;
    /** Text size of the selected title, in px; 0 means "unselected size times DEFAULT_SCALE". */
    private float mSelectTextSize;
    /** Text size of the other titles, in px; 0 means the served tl_textsize. */
    private float mUnselectTextSize;
    private static final float DEFAULT_SCALE = 1.2f;

    public SlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSelectTextSize = readDimension(context, attrs, "tl_textSelectSize");
        mUnselectTextSize = readDimension(context, attrs, "tl_textUnselectSize");
        if (mUnselectTextSize > 0) setTextsize(mUnselectTextSize);
    }

    /** Reads a dimension attribute of the app namespace by name; 0 when it is not set. */
    static float readDimension(Context context, AttributeSet attrs, String name) {
        if (attrs == null) return 0;
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) {
            try {
                return context.getResources().getDimension(res);
            } catch (RuntimeException ignored) {
                return 0;
            }
        }
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) return 0;
        Matcher m = DIMEN.matcher(value.trim());
        if (!m.matches()) return 0;
        float number;
        try {
            number = Float.parseFloat(m.group(1));
        } catch (NumberFormatException e) {
            return 0;
        }
        String unit = m.group(2) == null ? "px" : m.group(2);
        int type;
        switch (unit) {
            case "dp":
            case "dip": type = TypedValue.COMPLEX_UNIT_DIP; break;
            case "sp": type = TypedValue.COMPLEX_UNIT_SP; break;
            case "pt": type = TypedValue.COMPLEX_UNIT_PT; break;
            case "in": type = TypedValue.COMPLEX_UNIT_IN; break;
            case "mm": type = TypedValue.COMPLEX_UNIT_MM; break;
            default: type = TypedValue.COMPLEX_UNIT_PX;
        }
        return TypedValue.applyDimension(type, number, context.getResources().getDisplayMetrics());
    }

    @Override
    public void setViewPager(ViewPager vp) {
        mPager = vp;
        super.setViewPager(vp);
        afterTabsBuilt();
    }

    @Override
    public void setViewPager(ViewPager vp, String[] titles) {
        mPager = vp;
        super.setViewPager(vp, titles);
        afterTabsBuilt();
    }

    /**
     * Replaces the tab titles. When the count matches the pager's pages the given titles are shown;
     * otherwise the tabs are rebuilt from the adapter's page titles.
     */
    public void setTitle(String[] titles) {
        ViewPager vp = mPager;
        if (vp == null || vp.getAdapter() == null) return;
        if (titles != null && titles.length > 0 && titles.length == vp.getAdapter().getCount()) {
            super.setViewPager(vp, titles);
        } else {
            notifyDataSetChanged();
        }
        afterTabsBuilt();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyScale(getCurrentTab(), 0f);
    }

    public void setTextSelectSize(float px) {
        mSelectTextSize = px;
        applyScale(getCurrentTab(), 0f);
    }

    public void setTextUnselectSize(float px) {
        mUnselectTextSize = px;
        setTextsize(px);
        applyScale(getCurrentTab(), 0f);
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        applyScale(getCurrentTab(), 0f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        applyScale(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        applyScale(position, 0f);
        notifyVisibility(position);
    }

    private void afterTabsBuilt() {
        applyScale(getCurrentTab(), 0f);
        post(() -> notifyVisibility(mPager != null ? mPager.getCurrentItem() : getCurrentTab()));
    }

    private float selectScale() {
        float base = mUnselectTextSize > 0 ? mUnselectTextSize : getTextsize();
        if (base <= 0) return 1f;
        return mSelectTextSize > 0 ? mSelectTextSize / base : DEFAULT_SCALE;
    }

    /** Scales title {@code position} down and {@code position + 1} up by the scroll offset. */
    private void applyScale(int position, float offset) {
        int count = getTabCount();
        float max = selectScale();
        for (int i = 0; i < count; i++) {
            TextView title = getTitleView(i);
            if (title == null) continue;
            float scale;
            if (i == position) scale = max - (max - 1f) * offset;
            else if (i == position + 1) scale = 1f + (max - 1f) * offset;
            else scale = 1f;
            title.setScaleX(scale);
            title.setScaleY(scale);
        }
    }

    /**
     * Tells every page fragment of the pager that implements OnVisibleChangeListener whether it is
     * the selected page now, with its position.
     */
    private void notifyVisibility(int selected) {
        ViewPager vp = mPager;
        if (vp == null) return;
        PagerAdapter adapter = vp.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < vp.getChildCount(); i++) {
            View child = vp.getChildAt(i);
            Fragment fragment;
            try {
                fragment = FragmentManager.findFragment(child);
            } catch (IllegalStateException notAFragmentView) {
                continue;
            }
            if (!(fragment instanceof FragmentChangeManager.OnVisibleChangeListener)) continue;
            int width = child.getWidth() + vp.getPageMargin();
            if (width <= 0) continue; // not laid out yet
            int position = Math.round((child.getLeft() - vp.getPaddingLeft()) / (float) width);
            ((FragmentChangeManager.OnVisibleChangeListener) fragment).onChange(position == selected, position);
        }
    }
}
