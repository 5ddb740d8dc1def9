/*
 * Collects feedback text, an optional contact and at most one uploaded image, submits them through
 * MiscViewModel and closes on success. Tapping the image opens a two-item dialog, and the chosen
 * item requests the camera or storage permission. PhotoSelector then takes or picks a photo and
 * hands it to uploadPhoto. The FileUploadViewModel observer stores the returned URL in imgUrl and
 * shows the image. The submit button is enabled only while the content has non-blank text, and the
 * photo selector is released in onDestroy.
 */
package os.imlive.main.ui.me.setting.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.MiscViewModel;

public class FeedbackActivity extends BaseActivity {
  @BindView(R.id.content_et)
  AppCompatEditText contentEt;
  @BindView(R.id.feedback_img)
  AppCompatImageView feedbackImg;
  @BindView(R.id.contact_et)
  AppCompatEditText contactEt;
  @BindView(R.id.delete_img)
  AppCompatImageView deleteImg;
  @BindView(R.id.submit_btn)
  TextView submitBtn;

  private MiscViewModel miscViewModel;
  private FileUploadViewModel mFileUploadViewModel;

  /**
   * URL of the uploaded image. Each successful upload replaces it, the delete icon clears it to
   * empty, and it is submitted as is.
   */
  private String imgUrl = "";
  private PhotoSelector mPhotoSelector;
  /**
   * Built with commListDialog on the first image tap; its order matches moreOperation, with index
   * 0 for the camera and index 1 for the gallery.
   */
  private List<String> operations;
  private CommListDialog commListDialog;

  @Override
  public int getLayoutID() {
    return R.layout.activity_feedback;
  }

  /**
   * Content is sent untrimmed while the contact is trimmed. The progress dialog is dismissed on
   * both outcomes, and only success closes the screen.
   */
  private void addFeedback() {
    String content = contentEt.getText().toString();

    showDialogWith(R.string.commit_ing);
    miscViewModel.addFeedback(content, imgUrl, contactEt.getText().toString().trim()).observe(this, response -> {
      cancelDialog();
      if (response.succeed()) {
        FloatingApplication.getInstance().showToast(response.getMsg());
        finish();
      } else {
        FloatingApplication.getInstance().showToast(response.getMsg());
      }
    });
  }

  @Override
  public void initVariables(@Nullable Bundle savedInstanceState) {
    mPhotoSelector = new PhotoSelector(this);
    // Every photo taken or picked goes straight to upload.
    mPhotoSelector.setListener(this::uploadPhoto);
    miscViewModel = new ViewModelProvider(this).get(MiscViewModel.class);
    mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
    // Observed once here, so each upload started by uploadPhoto ends in this callback, which also
    // closes the dialog uploadPhoto showed.
    mFileUploadViewModel.getUploadState().observe(this, response -> {
      cancelDialog();
      if (response.succeed()) {
        imgUrl = response.getData();
        ImageLoader.loadRect(FloatingApplication.getInstance(), imgUrl, feedbackImg, 8, R.drawable.mine_add_bg);
        deleteImg.setVisibility(View.VISIBLE);
      } else {
        // Falls back to a generic failure text when the server message is empty.
        ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.img_upload_fail) : response.getMsg());
      }
    });
  }

  private void uploadPhoto(LocalMedia localMedia) {
    showDialogWith(R.string.upload_ing);
    // The result is not returned here but arrives through the getUploadState observer.
    mFileUploadViewModel.upload(this, mPhotoSelector.getFile(localMedia), "feedback", FileUploadType.IMG);
  }

  @Override
  public void initViews() {
    ButterKnife.bind(this);
    contentEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Content made only of spaces keeps the button disabled.
        submitBtn.setEnabled(!TextUtils.isEmpty(contentEt.getText().toString().trim()));
      }
    });
    SoftInputUtil.show(this, contentEt);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the selector created in initVariables.
    mPhotoSelector.release();
  }

  @Override
  public void loadData() {

  }

  @OnClick
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.submit_btn:
        addFeedback();
        break;
      case R.id.iv_back:
        finish();
        break;
      case R.id.feedback_img:
        // The dialog and its item list are created once and reused on later taps.
        if (commListDialog == null) {
          commListDialog = new CommListDialog(this,
              (pos, txt) -> moreOperation(pos));
          operations = new ArrayList<>();
          operations.add(getString(R.string.take_photo));
          operations.add(getString(R.string.open_photo));
        }
        commListDialog.showDialogList(operations);
        break;
      case R.id.delete_img:
        // Removing the image only resets local state and sends no request; the next submit carries
        // an empty URL.
        imgUrl = "";
        feedbackImg.setImageResource(R.drawable.mine_add);
        deleteImg.setVisibility(View.GONE);
        break;
      case R.id.content_layout:
        // Tapping the content area hides the keyboard that initViews opened.
        SoftInputUtil.hide(this, contentEt);
        break;
    }
  }

  private void moreOperation(int pos) {
    // The dialog is closed before any permission prompt appears.
    commListDialog.dismiss();
    if (pos == 0) {
      // The camera is refused with a toast while isLivePush is set; the gallery option has no such
      // check.
      if (!FloatingApplication.getInstance().isLivePush) {
        PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, isGranted -> {
          if (isGranted) {
            mPhotoSelector.takePhoto(false);
          }
          // Nothing happens when the permission is denied.
          return null;
        });
      } else {
        FloatingApplication.getInstance().showToast(R.string.App_Not_Privacy_BeMoved_Live_Desc);
      }
    } else if (pos == 1) {
      PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, isGranted -> {
        if (isGranted) {
          mPhotoSelector.openGallery(false);
        }
        return null;
      });
    }

  }
}
