/*
 * Lets a user submit both sides of an identity card, plus a name and card number, for review
 * before withdrawing. A tap on either card frame sets isFront and opens the gallery through
 * PhotoSelector; the picked image goes to uploadPhoto, FileUploadViewModel uploads it, and the
 * result observer stores the returned URL as urlFront or urlBack. If the intent carries a
 * RealNameInfo holding both a name and a card number, those values are shown masked and are
 * submitted in place of the text fields. judgeEnable keeps commit enabled only while every needed
 * value is present. Commit runs a face check, and only a passed check leads to the save request.
 */
package os.imlive.main.ui.me.income.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.luck.picture.lib.entity.LocalMedia;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.param.AuthSaveWithdrawParam;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.model.RealNameInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.FaceSDKKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.WithdrawModel;

public class UploadIDCardActivity extends BaseActivity {

  @BindView(R.id.phone_tv)
  TextView phoneTv;
  @BindView(R.id.phone_ll)
  LinearLayout phoneLl;
  @BindView(R.id.name_et)
  EditText nameEt;
  @BindView(R.id.name_tv)
  TextView nameTv;
  @BindView(R.id.user_id_et)
  EditText userIdEt;
  @BindView(R.id.user_id_tv)
  TextView userIdTv;
  @BindView(R.id.upload_front_img)
  ImageView uploadFrontImg;
  @BindView(R.id.upload_back_img)
  ImageView uploadBackImg;
  @BindView(R.id.commit_btn)
  AppCompatTextView commitBtn;
  @BindView(R.id.upload_front_fl)
  FrameLayout uploadFrontFl;
  @BindView(R.id.re_upload_front_tv)
  TextView reUploadFrontTv;
  @BindView(R.id.upload_back_fl)
  FrameLayout uploadBackFl;
  @BindView(R.id.re_upload_back_tv)
  TextView reUploadBackTv;

  /**
   * Read when an upload result arrives, not when the upload starts, so the result goes to
   * whichever side was tapped last.
   */
  private boolean isFront;
  /**
   * Empty until that side's upload succeeds; commit stays disabled until both sides hold a URL.
   */
  private String urlFront;
  private String urlBack;
  private PhotoSelector mPhotoSelector;
  /**
   * Null when the intent has no "realNameInfo" extra; every use checks for that.
   */
  private RealNameInfo realNameInfo;

  private WithdrawModel withdrawModel;
  private FileUploadViewModel mFileUploadViewModel;

  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
      judgeEnable();
    }
  };

  /**
   * Masks a value for display: direction 0 keeps the first character and the last two, so "abcdef"
   * becomes "a***ef", and needs at least two characters; any other direction keeps only the last
   * character, so "abc" becomes "*c". Null or empty input gives "".
   */
  public static String getExtContent(String context, int direction) {
    if (TextUtils.isEmpty(context)) {
      return "";
    } else {
      StringBuffer sb = new StringBuffer();
      int contextLength = context.length();
      if (direction == 0) {
        sb.append(context.charAt(0)).append("***").append(context.charAt(contextLength - 2))
            .append(context.charAt(contextLength - 1));
      } else {
        sb.append("*").append(context.charAt(contextLength - 1));
      }
      return sb.toString();
    }
  }

  /**
   * When the text fields are visible, both must hold non-blank text after trimming; when they are
   * hidden, the two URLs alone enable commit.
   */
  private void judgeEnable() {
    if (!TextUtils.isEmpty(urlBack) && !TextUtils.isEmpty(urlFront)) {
      if (nameEt.getVisibility() == View.VISIBLE) {
        if (!TextUtils.isEmpty(nameEt.getText().toString().trim()) && !TextUtils.isEmpty(
            userIdEt.getText().toString().trim())) {
          commitBtn.setEnabled(true);
        } else {
          commitBtn.setEnabled(false);
        }
      } else {
        commitBtn.setEnabled(true);
      }
    } else {
      commitBtn.setEnabled(false);
    }
  }

  /**
   * If permission is refused, nothing opens, so isFront stays set but no upload follows.
   */
  private void openGallery() {
    PermissionExtKt.requestPermission(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted -> {
      if (granted) {
        mPhotoSelector.openGallery(false);
      }
      return null;
    });
  }

  private void saveAuthInfo() {
    showDialogWith(R.string.str_loading);
    AuthSaveWithdrawParam param = new AuthSaveWithdrawParam();
    param.setBackUrl(urlBack);
    param.setFrontUrl(urlFront);
    // Uses the same condition initViews uses to hide the text fields, so the values sent match
    // what the screen shows.
    if (realNameInfo != null && !TextUtils.isEmpty(realNameInfo.getIdentityCardName())
        && !TextUtils.isEmpty(realNameInfo.getIdentityCardNum())) {
      param.setCardName(realNameInfo.getIdentityCardName());
      param.setCardNum(realNameInfo.getIdentityCardNum());
    } else {
      param.setCardName(nameEt.getText().toString().trim());
      param.setCardNum(userIdEt.getText().toString().trim());
    }
    // The passed check's result supplies the nonce and order id that the save request carries; the
    // loading dialog is closed when the save responds.
    FaceSDKKt.startFaceVerify(this, true, param.getCardNum(), param.getCardName(), "",
        (pass, toast, errCode, result) -> {
          if (pass) {
            param.setNonce(result.getOpenApiNonce());
            param.setOrderId(result.getAgreementNo());
            withdrawModel.saveIdentityInfo(param).observe(this, response -> {
              cancelDialog();
              if (response.succeed()) {
                // The fixed message dialog ends the activity when its button is pressed; a failed
                // save toasts the server message only when its code allows.
                showCommitSuccessDialog("\u6211\u4eec\u4f1a\u57281-3\u4e2a\u5de5\u4f5c\u65e5\u5185\u5b8c\u6210\u5ba1\u6838\uff0c\u5e76\u79c1\u4fe1\u544a\u77e5\u4f60\u5ba1\u6838\u7ed3\u679c\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
              } else if (RequestExtKt.canToast(response.getCode())) {
                FloatingApplication.getInstance().showToast(response.getMsg());
              }
            });
          } else {
            cancelDialog();
            if (errCode == null || RequestExtKt.canToast(errCode)) {
              FloatingApplication.getInstance().showToast(toast);
            }
          }
          return null;
        });
  }

  private void showCommitSuccessDialog(String message) {
    CommDialog mCommDialog = new CommDialog(UploadIDCardActivity.this);
    // With both kinds of cancelling disabled, the button is the only way out, and it finishes the
    // activity.
    mCommDialog.setCancelable(false);
    mCommDialog.setCanceledOnTouchOutside(false);
    mCommDialog
        .showOneButtonDialog(message, getString(R.string.i_know),
            getString(R.string.str_title_tip), view -> {
              mCommDialog.dismiss();
              finish();
            });
  }

  /**
   * The upload result is not returned here; it arrives through the observer registered in
   * initVariables.
   */
  private void uploadPhoto(LocalMedia media) {
    showDialogWith(R.string.str_uploading);
    mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "idcard",
        FileUploadType.IMG);
  }

  @Override
  public void initVariables(@Nullable Bundle savedInstanceState) {
    realNameInfo = getIntent().getParcelableExtra("realNameInfo");
    withdrawModel = new ViewModelProvider(this).get(WithdrawModel.class);
    mPhotoSelector = new PhotoSelector(this);
    mPhotoSelector.setListener(this::uploadPhoto);
    mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
    // On success the URL goes to the side chosen by isFront, its preview and re-upload label are
    // shown, and judgeEnable runs; on failure the server message, or a fallback string when it is
    // empty, is toasted and the stored URL is left unchanged.
    mFileUploadViewModel.getUploadState().observe(this, response -> {
      cancelDialog();
      if (response.succeed()) {
        if (isFront) {
          urlFront = response.getData();
          ImageLoader.loadRect(FloatingApplication.getInstance(), urlFront, uploadFrontImg, 6);
          reUploadFrontTv.setVisibility(View.VISIBLE);
        } else {
          urlBack = response.getData();
          ImageLoader.loadRect(FloatingApplication.getInstance(), urlBack, uploadBackImg, 6);
          reUploadBackTv.setVisibility(View.VISIBLE);
        }
        judgeEnable();
      } else {
        ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ? getString(R.string.backup_upload_fail)
            : response.getMsg());
      }
    });
  }

  @Override
  public void initViews() {
    // Must come first, since every view field used below is null until this binding fills it.
    ButterKnife.bind(this);
    // Both card frames get half of what remains after subtracting 27 dp from ScreenUtils.b(), and
    // keep a 174:110 shape; for example, with b() returning 1080 and 27 dp equal to 81 px, width
    // is (1080 - 81) / 2 = 499 after truncation and height is 499 * 110 / 174 = 315.
    int realWidth = (int) ((ScreenUtils.getScreenWidth() - DensityUtil.dp2px(27)) / 2.0);
    int realHeight = realWidth * 110 / 174;
    LinearLayout.LayoutParams frontLayoutParams =
        (LinearLayout.LayoutParams) uploadFrontFl.getLayoutParams();
    frontLayoutParams.width = realWidth;
    frontLayoutParams.height = realHeight;
    uploadFrontFl.setLayoutParams(frontLayoutParams);

    LinearLayout.LayoutParams backLayoutParams =
        (LinearLayout.LayoutParams) uploadBackFl.getLayoutParams();
    backLayoutParams.width = realWidth;
    backLayoutParams.height = realHeight;
    uploadBackFl.setLayoutParams(backLayoutParams);

    userIdEt.addTextChangedListener(textWatcher);
    nameEt.addTextChangedListener(textWatcher);

    // Pre-filled mode shows read-only masked values and the phone row: the name is masked with
    // direction 1, the phone and card number with direction 0.
    if (realNameInfo != null && !TextUtils.isEmpty(realNameInfo.getIdentityCardName())
        && !TextUtils.isEmpty(realNameInfo.getIdentityCardNum())) {
      phoneLl.setVisibility(View.VISIBLE);
      nameEt.setVisibility(View.GONE);
      nameTv.setVisibility(View.VISIBLE);
      userIdEt.setVisibility(View.GONE);
      userIdTv.setVisibility(View.VISIBLE);
      nameTv.setText(getExtContent(realNameInfo.getIdentityCardName(), 1));
      phoneTv.setText(getExtContent(realNameInfo.getNumber(), 0));
      userIdTv.setText(getExtContent(realNameInfo.getIdentityCardNum(), 0));
    } else {
      phoneLl.setVisibility(View.GONE);
      nameEt.setVisibility(View.VISIBLE);
      nameTv.setVisibility(View.GONE);
      userIdEt.setVisibility(View.VISIBLE);
      userIdTv.setVisibility(View.GONE);
    }
  }

  @Override
  public void loadData() {

  }

  @OnClick({R.id.back_view, R.id.upload_front_fl, R.id.upload_back_fl, R.id.upload_example_view,
      R.id.hide_input_view, R.id.commit_btn, R.id.agreement_view})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_view:
        finish();
        break;
      case R.id.upload_front_fl:
        isFront = true;
        openGallery();
        break;
      case R.id.upload_back_fl:
        isFront = false;
        openGallery();
        break;
      case R.id.upload_example_view:
        startActivity(new Intent(UploadIDCardActivity.this, UploadIDCardExampleActivity.class));
        break;
      case R.id.hide_input_view:
        SoftInputUtil.hide(this, nameEt);
        break;
      case R.id.commit_btn:
        // A disabled view receives no clicks, so this is reached only while judgeEnable has the
        // button enabled.
        saveAuthInfo();
        break;
      case R.id.agreement_view:
        startActivity(WebViewActivity.newIntent(this, UrlConfig.getClearingAgreement()));
        break;
    }
  }

  @Override
  public int getLayoutID() {
    return R.layout.activity_upload_id_card;
  }

}
