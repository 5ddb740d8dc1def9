/*
 * Full-screen preview of a single photo. start() puts the address under PHOTO, initVariables reads
 * it back, initViews binds the views with ButterKnife, and loadData draws the photo; tapping the
 * photo or the back view finishes the activity.
 */
package os.imlive.main.ui.msg.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;

import os.imlive.framework.utils.StatusBarUtils;
import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;

/**
 * 描述：大图预览
 */
public class PhotoPreviewActivity extends BaseActivity {

    /**
     * Intent extra key shared by start() and initVariables, so both must use this constant.
     */
    private static final String PHOTO = "photo";

    @BindView(R.id.photo_pv)
    PhotoView mPhotoPv;

    /**
     * 照片地址
     */
    private String mPhoto;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mPhoto = getIntent().getStringExtra(PHOTO);
    }

    @Override
    public void initViews() {
        // Fills mPhotoPv, so it must run before the listener below and before loadData uses the
        // view.
        ButterKnife.bind(this);

        mPhotoPv.setOnClickListener(v -> finish());
    }

    @Override
    public void loadData() {
        ImageLoader.load(this, mPhoto, mPhotoPv);
    }

    @OnClick(R.id.back)
    public void onBack() {
        finish();
    }

    @Override
    public void setStatusBar(int color, boolean blackFont) {
        StatusBarUtils.applyStatusBar(this);
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_photo_preview;
    }

    public static void start(Context context, String photo) {
        context.startActivity(new Intent(context, PhotoPreviewActivity.class)
            .putExtra(PHOTO, photo));
    }
}
