// Stand-in for MagicIndicator (not served here): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Collections;
import java.util.List;

/** Fills a rounded rectangle around the current title's content, sliding between titles while scrolling. */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private int mFillColor;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private int mRoundRadius;
    private boolean mRoundRadiusSet;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositionDataList = Collections.emptyList();

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        mHorizontalPadding = (int) (6 * density + 0.5f);
        mVerticalPadding = (int) (6 * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRect.isEmpty()) return;
        mPaint.setColor(mFillColor);
        float radius = mRoundRadiusSet ? mRoundRadius : mRect.height() / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(last, position + 1)));
        // The edges always move linearly here, while the library's WrapPagerIndicator passes the
        // offset through start and end interpolators, which are linear unless set.
        mRect.left = lerp(current.mContentLeft, next.mContentLeft, positionOffset) - mHorizontalPadding;
        mRect.top = lerp(current.mContentTop, next.mContentTop, positionOffset) - mVerticalPadding;
        mRect.right = lerp(current.mContentRight, next.mContentRight, positionOffset) + mHorizontalPadding;
        mRect.bottom = lerp(current.mContentBottom, next.mContentBottom, positionOffset) + mVerticalPadding;
        invalidate();
    }

    private static float lerp(int from, int to, float fraction) {
        return from + (to - from) * fraction;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        invalidate();
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
    }

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        mVerticalPadding = verticalPadding;
    }

    public int getRoundRadius() {
        return mRoundRadius;
    }

    /** Corner radius in px; until it is set the rectangle's ends are fully round. */
    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
        mRoundRadiusSet = true;
        invalidate();
    }
}
