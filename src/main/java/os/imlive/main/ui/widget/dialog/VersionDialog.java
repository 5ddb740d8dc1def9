/*
 * Presents an app-update dialog that downloads an APK, shows progress and starts installation.
 * showVersionDialog stores the VersionInfo, fills in the texts, sets cancelability from the force
 * flag and shows the window; if a verified file already exists, it posts message 4. The update
 * button calls download(), whose callbacks post messages 1 (done), 2 (failed) or 3 (progress) to
 * MyHandler. handleMessage updates the views, renames the temp file and calls install, which
 * checks the MD5 when one is set. Failures go to downloadFailed, which offers a retry up to three
 * times and a link to an external site.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import okhttp3.OkHttpClient;

import os.imlive.framework.utils.CommonUtil;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.RankConfigBean;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.VersionInfo;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.FileExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PermissionUtils;

/**
 * 版本更新弹窗
 */
public class VersionDialog extends Dialog {

  @BindView(R.id.versionTv) TextView versionTv;
  @BindView(R.id.btn_update) Button btnUpdate;
  @BindView(R.id.progress_bar) View progressBar;
  @BindView(R.id.progress_tv) TextView progressTv;
  @BindView(R.id.progress_fl) FrameLayout progressFl;
  @BindView(R.id.close_img) ImageButton closeImg;
  @BindView(R.id.tv_version_title) TextView tvVersionTitle;

  private OkHttpClient okHttpClient;
  private MyHandler handler;
  private FrameLayout.LayoutParams layoutParams;
  private VersionInfo versionInfo;
  /**
   * Expected checksum of the finished file. When it is null or empty, install skips verification
   * and showVersionDialog skips the ready-file shortcut.
   */
  private String MD5;
  /**
   * Current download task. Each download() call replaces it, and dismiss cancels it.
   */
  DownloadTask download;

  /**
   * Localized texts that the progress frame's click listener compares with progressTv's text to
   * choose between reporting a failure and installing.
   */
  private String failed;
  private String downLoadFinish;
  private String fileExists;

  // smallest width of the progress bar once any progress is shown
  private int minWidth;
  // width of the progress bar at 100%
  private int maxWidth;

  private AppCompatActivity context;

  private View view;

  /**
   * Holds the dialog only through a WeakReference, so a queued message does not keep it reachable;
   * once the dialog is collected, messages are dropped. Its implicit Handler() super call binds it
   * to the looper of the thread that constructs the dialog.
   */
  public static class MyHandler extends Handler {
    private WeakReference<VersionDialog> versionDialogWeakReference;

    private MyHandler(VersionDialog dialog) {
      this.versionDialogWeakReference = new WeakReference<VersionDialog>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      VersionDialog dialog = versionDialogWeakReference.get();
      if (dialog != null) {
        VersionDialog.dispatchMessage(dialog, msg);
      }
    }
  }

  @Override
  public void dismiss() {
    // Cancelling after super.dismiss stops any running download when the dialog closes, including
    // through the close button.
    super.dismiss();
    if (download != null) {
      download.cancel();
    }
  }

  public VersionDialog(final AppCompatActivity context) {
    super(context, R.style.Dialog_FollowSuccess);
    this.context = context;
    Resources resources = context.getResources();
    this.failed = resources.getString(R.string.version_version_dialog_3);
    this.downLoadFinish = resources.getString(R.string.version_version_dialog);
    this.fileExists = resources.getString(R.string.version_version_dialog_2);
    handler = new MyHandler(VersionDialog.this);
    view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
    if (SwitchConfig.Companion.get().getIndexGray() == 1) {
      GrayManager.getInstance().setLayerGrayType(view);
    }
    ButterKnife.bind(this, view);
    // Keeps the progress bar's own layout params so handleMessage can change their width in place
    // and reapply them.
    layoutParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
    btnUpdate.setOnClickListener(downLoadClickListener);
    setCanceledOnTouchOutside(true);
    this.maxWidth =
        DensityUtil.getScreenWidth()
            - DensityUtil.dp2px2(40)
            - DensityUtil.dp2px(30);
    this.minWidth = DensityUtil.dp2px(40);

    // If the text contains the failure string, the failure dialog reopens. If it equals the
    // finished or file-exists string, install runs again. Any other text, such as a percentage,
    // does nothing.
    progressFl.setOnClickListener(
        view -> {
          if (progressTv.getText().toString().trim().contains(failed)) {
            downloadFailed("下载失败");
          } else if (progressTv.getText().toString().trim().equals(downLoadFinish)
              || progressTv.getText().toString().trim().equals(fileExists)) {
            VersionDialog.this.install();
          }
        });

    okHttpClient = new OkHttpClient();
    createFilePath();
  }

  /**
   * Renames the temp download to the final name. Errors are only logged, so a failed rename shows
   * up later when install cannot find the file and reports it.
   */
  private void copyToFile() {
    File temp = new File(getRootPath(), getTempFileName());
    File target = new File(getRootPath(), getFileName());
    try {
      FileExtKt.rename(temp, target);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtil.logError(e.toString());
    }
  }

  private void createFilePath() {
    try {
      ResourceLoader.createResourceDir("apk");
    } catch (Exception e) {
      LogUtil.logError(e.toString());
    }
  }

  /**
   * Resets the UI to "0%" with the bar hidden, because handleMessage shows the bar only once its
   * computed width is nonzero. Requires versionInfo, which showVersionDialog sets.
   */
  private void download() {
    progressFl.setVisibility(View.VISIBLE);
    btnUpdate.setVisibility(View.GONE);
    progressTv.setText("0%");
    progressBar.setVisibility(View.GONE);
    try {
      download = DownloadExtKt.download(context, versionInfo.getDownloadUrl(), getTempFileName(), getRootPath(), new OnDownloadListener() {
        @Override
        public void completed(@NonNull DownloadTask task) {
          super.completed(task);
          // A completed task whose file is missing is reported as failure reason 1 instead of as
          // success.
          if (task.getFile().exists()) {
            Message message = new Message();
            message.what = 1;
            VersionDialog.getHandler(VersionDialog.this).sendMessage(message);
          } else {
            Message message = new Message();
            message.arg1 = 1;
            message.what = 2;
            VersionDialog.getHandler(VersionDialog.this).sendMessage(message);
          }
        }

        @Override
        public void error(@NonNull DownloadTask task, @NonNull Exception e) {
          super.error(task, e);
          Message message = new Message();
          message.arg1 = 2;
          message.what = 2;
          VersionDialog.getHandler(VersionDialog.this).sendMessage(message);
        }

        @Override
        public void progress(@NonNull DownloadTask task, long sum, long total) {
          super.progress(task, sum, total);
          Message message = new Message();
          message.what = 3;
          // Byte counts travel in the message's data bundle, and handleMessage reads them from
          // there.
          message.getData().putLong("total", total);
          message.getData().putLong("sum", sum);
          VersionDialog.getHandler(VersionDialog.this).sendMessage(message);
        }
      });
    } catch (Exception e) {
      // A failure to start the task is reported exactly like a runtime error: what 2 with arg1 2.
      Message message = new Message();
      message.arg1 = 2;
      message.what = 2;
      handler.sendMessage(message);
    }
  }

  /**
   * Logs the reason, reports the failed update through MobAgent and builds a CommDialog whose
   * confirm button opens a website.
   */
  private void downloadFailed(String reason) {
    LogUtil.logError("VersionDialog download failed, reason is : " + reason);
    MobAgent.pushUpdateFaild(context);
    CommDialog.Builder builder =
        new CommDialog.Builder(this.context)
            .setTitle("下载失败")
            .setContent(reason)
            .setConfirmBtnText("去官网下载")
            .setConfirmClickListener(
                view -> {
                  try {
                    // The site address is read from KV under the officialWebsite key; an empty
                    // value falls back to the built-in default.
                    String url = KV.getString(RankConfigBean.ConfigKeys.officialWebsite.name());
                    Intent intent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(TextUtils.isEmpty(url) ? "http://official-site.example/" : url));
                    context.startActivity(intent);
                  } catch (Exception e) {
                    LogUtil.logError(e.toString());
                  }
                });
    // The postfix increment compares before adding one. Failures with counts 0, 1 and 2 therefore
    // offer "retry", while the fourth and later failures show only the confirm button.
    if (failedTime++ < 3) {
      // A retry reruns download() with the same temp file name.
      builder.setCancelBtnText("重试").setCancelClickListener(view -> VersionDialog.this.download());
    } else {
      builder.setShowMultiButton(false);
    }
    builder.build();
  }

  public static MyHandler getHandler(VersionDialog dialog) {
    return dialog.handler;
  }

  private View.OnClickListener downLoadClickListener = view -> download();

  private View.OnClickListener dismissClickListener = view -> dismiss();

  /**
   * A static bridge that lets MyHandler reach the private handleMessage.
   */
  public static void dispatchMessage(VersionDialog dialog, Message msg) {
    dialog.handleMessage(msg);
  }

  /**
   * The final name joins the version, a fixed tag, the MD5 hex of the download URL and ".apk"; the
   * temp name uses the same stem with "_temp". Both need versionInfo, and changing either pattern
   * stops previously downloaded files from being found.
   */
  private String getFileName() {
    String md5 = CommonUtil.INSTANCE.md5String(versionInfo.getDownloadUrl());
    return versionInfo.getVersion() + "_miyu" + md5 + ".apk";
  }

  private String getFullFilePath() {
    return getRootPath() + File.separator + getFileName();
  }

  private String getRootPath() {
    return ResourceLoader.getApkPath();
  }

  private String getTempFileName() {
    String md5 = CommonUtil.INSTANCE.md5String(versionInfo.getDownloadUrl());
    return versionInfo.getVersion() + "_miyu" + md5 + "_temp";
  }

  /**
   * Number of failure dialogs built so far, used to limit retries.
   */
  int failedTime = 0;

  private void handleMessage(Message msg) {
    // Ignores messages once the host activity is finishing, including messages still queued after
    // it closed.
    if (context == null || context.isFinishing()) {
      return;
    }
    if (msg.what == 1) {
      // The rename must come before install, because install looks only for the final file name.
      copyToFile();
      progressTv.setText(R.string.version_version_dialog);
      install();
    } else if (msg.what == 2) {
      String reason;
      // arg1 1 means the download finished but its file is missing. Any other value, 2 from an
      // error or a failed start, means it was interrupted.
      if (msg.arg1 == 1) {
        reason = "下载结束但文件不存在";
      } else {
        reason = "下载异常中断";
      }
      progressTv.setText(R.string.version_progress);
      downloadFailed(reason);
    } else if (msg.what == 3) {
      long sum = msg.getData().getLong("sum");
      long total = msg.getData().getLong("total");
      int percent;
      int mProgressWidth = 0;
      try {
        // Multiplying before dividing keeps precision in long arithmetic. For example, sum 30000,
        // total 120000 and maxWidth 900 give percent 25 and width 225. With total 0 the long
        // division throws ArithmeticException; percent becomes 0 and the width stays 0.
        percent = (int) (sum * 100 / total);
        // 0% 下，进度条是看不到可见区域的，尽管一点点进度也是算 ui width 的
        mProgressWidth = (int) (sum * maxWidth / total);
      } catch(Exception e) {
        percent = 0;
        LogUtil.logError(e.toString());
      }
      // A zero width, from no bytes yet or a total of 0, hides the bar and leaves the text
      // unchanged. A small nonzero width is raised to minWidth so that early progress is visible.
      if (mProgressWidth != 0) {
        progressBar.setVisibility(View.VISIBLE);
        layoutParams.width = (mProgressWidth < minWidth) ? minWidth : mProgressWidth;
        progressBar.setLayoutParams(layoutParams);
        progressTv.setText(percent + "%");
      } else {
        progressBar.setVisibility(View.GONE);
      }
    } else if (msg.what == 4) {
      progressFl.setVisibility(View.VISIBLE);
      btnUpdate.setVisibility(View.GONE);
      progressBar.setVisibility(View.VISIBLE);
      layoutParams.width = maxWidth;
      progressBar.setLayoutParams(layoutParams);
      progressTv.setText(R.string.version_version_dialog_2);
    }
  }

  /**
   * Verifies the file only when MD5 is set, and starts the intent from
   * ResourceLoader.openFileIntent. A checksum mismatch, a missing file or any exception each shows
   * a toast and calls downloadFailed with its own reason.
   */
  private void install() {
    Intent intent;
    try {
      File file = new File(getFullFilePath());
      if (file.exists()) {
        String fileMD5 = CommonUtil.INSTANCE.md5OfFile(file);
        if (MD5 != null && !MD5.isEmpty()) {
          if (fileMD5.equals(MD5)) {
            intent = ResourceLoader.openFileIntent(context, file);
            context.startActivity(intent);
          } else {
            FloatingApplication
                .getInstance()
                .showToast(R.string.version_toast_install);
            downloadFailed("下载文件不完整");
          }
        } else {
          intent = ResourceLoader.openFileIntent(context, file);
          context.startActivity(intent);
        }
      } else {
        FloatingApplication
            .getInstance()
            .showToast(R.string.version_toast_install_2);
        downloadFailed("文件不存在");
      }
    } catch (Exception e) {
      FloatingApplication
          .getInstance()
          .showToast(R.string.version_toast_install);
      downloadFailed("安装失败");
    }
  }

  /**
   * Reports whether storage permission is held and, when it is, makes sure the apk directory
   * exists.
   */
  private boolean judgePermission() {
    boolean hasPermission = PermissionUtils.hasStoragePermission(context);
    if (hasPermission) {
      createFilePath();
    }
    return hasPermission;
  }

  public String getMD5() {
    return MD5;
  }

  /**
   * Call this before showVersionDialog so that the ready-file check and install can verify against
   * it.
   */
  public void setMD5(String md5) {
    this.MD5 = md5;
  }

  public void showVersionDialog(VersionInfo versionInfo) {
    this.versionInfo = versionInfo;
    versionTv.setText(this.versionInfo.getUpdateTips() != null ? this.versionInfo.getUpdateTips() : "");
    tvVersionTitle.setText((this.versionInfo.getVersion() != null ? this.versionInfo.getVersion() : "") + " 版本更新");
    // A forced update cannot be dismissed by the back key, by an outside touch or by the close
    // button.
    if (this.versionInfo.isForce()) {
      setCancelable(false);
      setCanceledOnTouchOutside(false);
      closeImg.setVisibility(View.GONE);
    } else {
      setCancelable(true);
      setCanceledOnTouchOutside(true);
      closeImg.setVisibility(View.VISIBLE);
    }
    closeImg.setOnClickListener(dismissClickListener);
    Window window = getWindow();
    // Content is set and the dialog shown only when a window exists. The ready-file check below
    // still runs without one.
    if (window != null) {
      window.setContentView(view);
      View dialogView = this.view.findViewById(R.id.cl_bg);
      // This local layoutParams shadows the progress-bar field and applies to the cl_bg container.
      ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
      layoutParams.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
      // Keeps a 335:504 width-to-height ratio in integer math; for example, width 1000 gives
      // 1000*504/335 = 1504.
      layoutParams.height = layoutParams.width * 504 / 335;
      dialogView.setLayoutParams(layoutParams);
      getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      WindowManager.LayoutParams params = window.getAttributes();
      params.windowAnimations = R.style.Anim_FollowSuccess;
      params.gravity = Gravity.CENTER;

      window.getDecorView().setPadding(0, 0, 0, 0);
      window.setAttributes(params);
      show();
    }

    // When storage permission is held and an existing final file matches the configured MD5,
    // message 4 jumps straight to the ready state without downloading.
    if (PermissionUtils.hasStoragePermission(context)) {
      File file = new File(getFullFilePath());
      if (file.exists()) {
        String md5 = CommonUtil.INSTANCE.md5OfFile(file);
        if (!TextUtils.isEmpty(MD5) && Objects.equals(MD5, md5)) {
          handler.sendMessage(Message.obtain(handler, 4));
        }
      }
    }
  }
}
