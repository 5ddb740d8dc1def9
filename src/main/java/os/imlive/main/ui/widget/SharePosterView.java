/*
 * Shows a swipeable gallery of invite share posters, each page holding a poster image and a QR
 * code, and saves the visible page as a PNG on external storage. setContent must run before
 * shareImg or getCurrentSharePosterInfo, because it stores the list and installs the adapter. To
 * save, the current page view is drawn into a bitmap and written on a new thread. A main-looper
 * handler then reports the result, either passing the path to the listener for sharing or showing
 * a toast. The isSaving flag spans these steps so that a second save is ignored while one is in
 * flight.
 */
package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.config.AppConfig;
import os.imlive.main.data.model.InviteSharePosterInfo;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.ui.base.BaseActivity;

public class SharePosterView extends LinearLayout {
    @BindView(R.id.vp_gallery_vp)
    ViewPager vpGalleryVp;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;


    /**
     * The owning activity, also used as the inflation context.
     */
    private BaseActivity context;

    private View mView;
    private MyAdapter myAdapter;
    private List<InviteSharePosterInfo> sharePosterInfoList;
    private Handler handler;

    private ImageSaveSuccessListener imageSaveSuccessListener;
    /**
     * Share type given to shareImg, kept so the handler can pass it to the listener after the
     * background write finishes.
     */
    private int shareType;

    public SharePosterView(BaseActivity context, ImageSaveSuccessListener imageSaveSuccessListener) {
        super(context);
        this.context = context;
        this.imageSaveSuccessListener = imageSaveSuccessListener;
        init();
    }

    private void init() {
        initHandler();
        // Inflates with this view as root, so the layout's views become children of this
        // LinearLayout and can be bound from mView.
        mView = LayoutInflater.from(context).inflate(R.layout.view_sharepos, this);
        ButterKnife.bind(mView);
        mView.setTag(1);

    }

    /**
     * Replaces the list and the adapter, and info must not be null. The offscreen limit equals the
     * list size so every page stays instantiated, which lets saveImage find the current page by
     * its tag.
     */
    public void setContent(List<InviteSharePosterInfo> info) {
        sharePosterInfoList = info;
        myAdapter = new MyAdapter();
        vpGalleryVp.setAdapter(myAdapter);
        vpGalleryVp.setPageMargin(12);
        vpGalleryVp.setOffscreenPageLimit(info.size());
        vpGalleryVp.setPageTransformer(true, new ZoomOutPageTransformer());
        // Touches on the content layout are forwarded to the pager, so swipes outside the pager's
        // own bounds still turn pages.
        contentLl.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpGalleryVp.dispatchTouchEvent(event);
            }
        });
        // With two or more posters the second one is shown first; for example, three posters open
        // on index 1 with a neighbour on each side.
        if (info.size() > 1) {
            vpGalleryVp.setCurrentItem(1);
        }
    }

    /**
     * Saves the poster at the current pager index in share mode. The listener gets the path at
     * once if the file already exists, or later from the handler.
     */
    public void shareImg(int shareType) {
        if (isSaving) {
            return;
        }
        this.shareType = shareType;
        saveImage(sharePosterInfoList.get(vpGalleryVp.getCurrentItem()), true);
    }

    /**
     * 初始化主线程消息处理
     */
    private void initHandler() {
        // Handles messages on the main thread whatever thread posts them. A what of 1 means the
        // file was written, with arg1 0 for share and 1 for a plain save, and a what of 2 means
        // the write threw. Every message clears isSaving.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                isSaving = false;
                if (msg.what == 1) {
                    if (msg.arg1 == 0) {
                        String path = (String) msg.obj;
                        imageSaveSuccessListener.saveSuccess(path, shareType);
                    } else {
                        FloatingApplication.getInstance().showToast("图片已保存到popo_live/share目录");
                    }
                } else if (msg.what == 2) {
                    FloatingApplication.getInstance().showToast("图片保存失败");
                }
            }
        };
    }

    private boolean isSaving;

    /**
     * 保存图片到文件
     *
     * @param info
     * @param isShare 是为了分享
     */
    private void saveImage(InviteSharePosterInfo info, final boolean isShare) {
        // While a save is in flight, this request is dropped without notice.
        if (isSaving) {
            return;
        }
        if (ResourceLoader.sdCardExist()) {
            StringBuffer sb = new StringBuffer();
            // The path is root/FILE_PATH_PRE/share/<hash>.png, where the hash comes from the QR
            // code text joined to the share image text. The same poster therefore always maps to
            // the same file.
            sb.append(ResourceLoader.getRootDir().getPath()).append(File.separator).append(AppConfig.FILE_PATH_PRE)
                    .append(File.separator).append("share").append(File.separator)
                    .append((info.getQrCode() + info.getShareImg()).hashCode()).append(".png");
            File file = new File(sb.toString());
            // An existing file is reused without drawing the page again, and isSaving is not
            // touched on this path.
            if (file.exists()) {
                if (isShare) {
                    imageSaveSuccessListener.saveSuccess(sb.toString(), shareType);
                } else {
                    FloatingApplication.getInstance().showToast("图片已保存到popo_live/share目录");
                }
            } else {

                // Pages are tagged with their position in instantiateItem, so looking up the
                // poster's index finds its page.
                Bitmap bitmap = viewConversionBitmap(vpGalleryVp.findViewWithTag(sharePosterInfoList.indexOf(info)));
                if (bitmap == null) {
                    FloatingApplication.getInstance().showToast("bitmap为null");
                    return;
                }
                saveBitmapToSdCard(bitmap, info, isShare);
            }
        } else {
            FloatingApplication.getInstance().showToast("请先打开存储权限");
        }
    }

    /**
     * Returns null instead of throwing when the list is unset or the index is out of range.
     */
    public InviteSharePosterInfo getCurrentSharePosterInfo() {
        try {
            return sharePosterInfoList.get(vpGalleryVp.getCurrentItem());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * @param bitmap
     * @param info
     * @param isShare 是否为分享所用
     */
    public void saveBitmapToSdCard(Bitmap bitmap, InviteSharePosterInfo info, boolean isShare) {
        // Set before the thread starts and cleared by the handler once either message is handled.
        isSaving = true;
        // The write runs off the main thread, and results come back only through handler messages.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileOutputStream out = null;
                // Makes sure the share directory exists before the stream is opened.
                ResourceLoader.createResourceDir("share");
                StringBuffer sb = new StringBuffer();
                sb.append(ResourceLoader.getRootDir().getPath()).append(File.separator)
                        .append(AppConfig.FILE_PATH_PRE).append(File.separator).append("share")
                        .append(File.separator).append((info.getQrCode() + info.getShareImg()).hashCode())
                        .append(".png");
                File file = new File(sb.toString());
                try {
                    out = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument of 50 does not reduce image
                    // quality.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, out);
                    Message m = new Message();
                    m.what = 1;
                    // Tells the handler whether to call the listener or to show the saved toast.
                    m.arg1 = isShare ? 0 : 1;
                    m.obj = sb.toString();
                    handler.sendMessage(m);
                } catch (Exception e) {
                    // A failed write removes the partial file, so the exists check in saveImage
                    // will not reuse it later.
                    handler.sendEmptyMessage(2);
                    file.delete();//生成失败，将空白图片删掉
                } finally {
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Draws the view into a new bitmap the size of its current layout. Any exception, such as one
     * from a null view or a zero width or height, returns null for the caller to handle.
     */
    public Bitmap viewConversionBitmap(View v) {
        try {
            int w = v.getWidth();
            int h = v.getHeight();
            Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
            Canvas c = new Canvas(bmp);
            c.drawColor(Color.TRANSPARENT);
            v.draw(c);
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Builds one page per poster. Each page is an inflated view that also serves as its own key
     * object, which is why isViewFromObject compares identity.
     */
    public class MyAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return sharePosterInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            @SuppressLint("InflateParams") View layout = View.inflate(container.getContext(), R.layout.item_sharepos, null);
            AppCompatImageView imageView = layout.findViewById(R.id.item_sharepos_iv);
            AppCompatImageView qrCode = layout.findViewById(R.id.item_sharepos_qr);
            ImageLoader.loadRect(FloatingApplication.getInstance(), sharePosterInfoList.get(position).getShareImg(), imageView, 10);
            ImageLoader.load(FloatingApplication.getInstance(), sharePosterInfoList.get(position).getQrCode(), qrCode);
            // Long-pressing the poster image saves that page's poster without sharing, and
            // returning false leaves the long click unconsumed.
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    saveImage(sharePosterInfoList.get(position), false);
                    return false;
                }
            });
            // 以位置为标记，保存时据此找到当前页
            layout.setTag(position);
            // PagerAdapter requires the page to be added to the container here, and destroyItem
            // removes the same view.
            container.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }
    }

    /**
     * Callback for share saves, receiving the written file path and the share type passed to
     * shareImg.
     */
    public interface ImageSaveSuccessListener {
        void saveSuccess(String url, int type);

    }

    /**
     * Shrinks pages that are off-centre and shifts them slightly toward the centre.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.90f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {


            // position is the page's offset from centre, compared against MAX_SCALE of 1.0. For
            // example, 0.5 gives 0.90 + 0.10 × 0.5 = 0.95 and shifts the page left by 1.9 pixels,
            // while -2 gives 0.80.
            if (position <= MAX_SCALE) {
                //Modify the default slide transition to shrink the page as well
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));

                view.setScaleX(scaleFactor);
                if (position > 0) {
                    view.setTranslationX(-(scaleFactor) * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }

                view.setScaleY(scaleFactor);
            } else { //(1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }

        }
    }
}
