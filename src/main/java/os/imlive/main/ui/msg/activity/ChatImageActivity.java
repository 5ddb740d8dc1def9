/*
 * Shows one chat image full screen in a zoomable PhotoView: the url extra read at start is loaded
 * into the view, and a tap on the photo closes the screen.
 */
package os.imlive.main.ui.msg.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.util.XStatusBarHelper;

import uk.co.senab.photoview.PhotoView;

/**
 * 描述：聊天图片预览
 */
public class ChatImageActivity extends BaseActivity {

    private PhotoView imageView;
    private String url;

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // Null when the launching intent carries no "url" extra; initViews reads this field, so it
        // must be set first.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initViews() {
        imageView = findViewById(R.id.image_view);
        // A missing or empty url closes the screen without loading anything.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else
            ImageLoader.load(FloatingApplication.getInstance(), url, imageView);

        imageView.setOnPhotoTapListener((view, v, v1) -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setStatusBar(int color, boolean blackFont) {
        XStatusBarHelper.immersiveStatusBar(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_chat_image;
    }

    @Override
    public void loadData() {

    }
}
