/*
 * Adds spacing between items in a RecyclerView laid out by FlexboxLayoutManager. Every item gets a
 * bottom gap. Items get a left gap unless the code treats them as the first item of a row. It
 * decides this from the adapter position and a running total over the layout manager's current
 * flex lines.
 */
package os.imlive.main.ui.widget.decoration;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * @描述 FlowLayout的间距设置
 */
public class FlowLayoutSpacesDecoration extends RecyclerView.ItemDecoration {

    /**
     * 水平和垂直方向的间距
     */
    private final int horizontalSpace, verticalSpace;

    public FlowLayoutSpacesDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }


    /**
     * 设置item的偏移量
     *
     * @param outRect 边界
     * @param view    view
     * @param parent  ItemDecoration对应RecyclerView
     * @param state   RecyclerView的当前状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childPosition = parent.getChildAdapterPosition(view);//获得当前子View在adapter中的position
        FlexboxLayoutManager lm = (FlexboxLayoutManager) parent.getLayoutManager();
        // With no layout manager attached, the method returns and the offsets stay as the
        // superclass left them, so no spacing is added.
        if (lm == null) {
            return;
        }
        int indexCount = 0;
        List<FlexLine> flexLines = lm.getFlexLines();
        // Adapter position 0 always begins the first row, so it starts with no left gap; every
        // other item starts with horizontalSpace.
        if (childPosition == 0) {
            outRect.left = 0;
        } else {
            outRect.left = horizontalSpace;
        }
        // indexCount keeps a running sum of each line's b() value. When the sum equals
        // childPosition, the item is counted as a row start and its left gap is set to 0.
        for (FlexLine flexLine : flexLines) {
            indexCount = indexCount + flexLine.getItemCount();
            Log.d("打印个数:", childPosition + "," + indexCount);
            if (indexCount == childPosition) {
                //每行的第一个,则左边距离为0
                outRect.left = 0;
                break;
            } else if (childPosition != 0) {
                outRect.left = horizontalSpace;
            }
        }
        // The bottom gap is applied to every item, including those in the last row.
        outRect.bottom = verticalSpace;

    }


}
