/*
 * Shows room backgrounds in a three-column grid and returns the one the user confirms.
 * initVariables reads the "using" extra, and initView passes it to the adapter. loadData fetches
 * the list and refills the shared list the adapter displays. Tapping an item opens a detail
 * dialog; confirming it sets RESULT_OK with the id under "bgId" and finishes.
 */
package os.imlive.main.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.RoomBackground;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.my.adapter.RoomBackgroundAdapter;
import os.imlive.main.ui.my.dialog.RoomBackgroundDetailDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.RoomViewModel;

public class RoomBackGroundActivity extends BaseActivity {

    private ImageView mBtBack;
    private RecyclerView mRvContent;
    private RoomBackgroundAdapter mAdapter;
    /**
     * The adapter receives this same list instance, so loadData fills it in place rather than
     * replacing it.
     */
    private List<RoomBackground> mList = new ArrayList<>();
    /**
     * Defaults to -1 when the extra is missing. It is passed to the adapter by value when initView
     * runs, so later changes would not reach the adapter.
     */
    private int mUsing;


    private void initEvent() {
        mBtBack.setOnClickListener(v -> onBackPressed());
    }


    private void initView() {
        mBtBack = findViewById(R.id.bt_404);
        mRvContent = findViewById(R.id.rv_content);

        mAdapter = new RoomBackgroundAdapter(this, mList, mUsing);

        mAdapter.setOnPictureDetailListener(roomBackground -> {
            // The preview image is preferred; a null or empty preview URL falls back to the full
            // background image.
            String imageUrl = TextUtils.isEmpty(roomBackground.getPreviewUrl()) ?
                    roomBackground.getBackgroundImage() : roomBackground.getPreviewUrl();
            RoomBackgroundDetailDialog dialog = new RoomBackgroundDetailDialog(
                    RoomBackGroundActivity.this,
                    imageUrl,
                    roomBackground.getBackgroundId());


            // Leaving through the back button sets no result, so the caller gets RESULT_CANCELED
            // with no "bgId".
            dialog.setOnClickSureListener(id -> {
                Intent intent = new Intent();
                intent.putExtra("bgId", id);
                this.setResult(RESULT_OK, intent);
                finish();
            });
            dialog.judgeShow();
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        mRvContent.setAdapter(mAdapter);
        mRvContent.setLayoutManager(gridLayoutManager);
        mRvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Each item gets 8dp above and below and 5dp on each side, so neighbouring items
                // are 10dp apart across and 16dp apart down.
                outRect.top = DensityUtil.dp2px(8);
                outRect.bottom = DensityUtil.dp2px(8);
                outRect.left = DensityUtil.dp2px(5);
                outRect.right = DensityUtil.dp2px(5);
            }
        });
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_room_background;
    }

    @Override
    public void initVariables(@Nullable Bundle bundle) {
        mUsing = getIntent().getIntExtra("using", -1);
    }

    @Override
    public void initViews() {
        initView();
        initEvent();
    }


    @Override
    public void loadData() {
        RoomViewModel bgViewModel = new RoomViewModel();
        // A failed response leaves the list and grid unchanged. The observer is tied to this
        // activity's lifecycle.
        bgViewModel.getRoomBackgroundList(0L).observe(this, response -> {
            if (response.succeed()) {
                List<RoomBackground> data = response.getData();
                mList.clear();
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


}
