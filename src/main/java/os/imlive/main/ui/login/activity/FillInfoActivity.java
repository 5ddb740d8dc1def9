/*
 * Screen where a newly registered user completes avatar, nickname, gender and birthday before
 * entering the app. The intent supplies the third-party register info and, optionally, saved
 * settings, user and token, and a random avatar and nickname are fetched from the login view model
 * at load. Gender choice, avatar upload and birthday picking update shared fields such as head,
 * gender, hadUploadHead and datePickDialog. On confirm, users in the LACK_INFO state have their
 * profile saved directly and are routed to recommended follows or the main screen. Everyone else
 * goes on to the invitation code screen with the collected values.
 */
package os.imlive.main.ui.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.param.RegisterParam;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.IMSettings;
import os.imlive.main.data.model.RegisterToken;
import os.imlive.main.data.model.ThirdPartRegisterInfo;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.model.UserInfoEdit;
import os.imlive.main.data.model.UserSetInfo;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.IMSettingsRepo;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.widget.ChoosePhotoDialog;
import os.imlive.main.ui.widget.dialog.DatePickDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.LoginViewModel;
import os.imlive.main.vm.SearchViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * 补全注册资料（头像、昵称、性别、生日）的界面
 */

public class FillInfoActivity extends BaseActivity {

    @BindView(R.id.birthday_tv)
    AppCompatTextView birthdayTv;
    @BindView(R.id.add_photo_img)
    AppCompatImageView addPhotoImg;
    @BindView(R.id.fill_profile_iv_avatar)
    AppCompatImageView fillProfileIvAvatar;
    @BindView(R.id.female_tv)
    TextView femaleTv;
    @BindView(R.id.male_tv)
    TextView maleTv;

    @BindView(R.id.nick_et)
    TextView nickEt;

    private ThirdPartRegisterInfo info;
    private IMSettings imSettings ;
    private UserFull userFull;
    private String token ;
    private Gender gender;
    private String mBirthday;
    private String inviteCode;
    private String inviteRedpackCode;

    private DatePickDialog datePickDialog;
    private PhotoSelector mPhotoSelector;
    private FileUploadViewModel mFileUploadViewModel;
    private LoginViewModel mLoginViewModel;
    private UserViewModel  userViewModel;
    private SearchViewModel mSearchViewModel;


    private String head;
    private String maleHeadUrl;
    private String femaleHeadUrl;
    /**
     * True only after an upload returns a non-empty URL; while true, picking a gender no longer
     * swaps in a random avatar.
     */
    boolean hadUploadHead = false;

    public static Intent newIntent(Context c, ThirdPartRegisterInfo info) {
        Intent i = new Intent(c, FillInfoActivity.class);
        i.putExtra("info", info);
        return i;
    }

    public static Intent newIntent(Context c, ThirdPartRegisterInfo info, IMSettings imSettings, UserFull userFull, String token) {
        Intent i = new Intent(c, FillInfoActivity.class);
        i.putExtra("info", info);
        i.putExtra("imSettings", imSettings);
        i.putExtra("userFull", userFull);
        i.putExtra("token", token);
        return i;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_fill_info;
    }

    @Override   //屏蔽返回键的按下事件
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // Returning false for a back press swallows it, so this screen can only be left
                // through the back arrow or by finishing a flow.
                return false;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } catch (Exception e) {
            return super.dispatchKeyEvent(event);
        }
    }

 @Override
 public void initVariables(@Nullable Bundle savedInstanceState) {
     info = getIntent().getParcelableExtra("info");
     if (info == null) {
         // Without info, setup stops here, so the photo selector and view models stay null;
         // randomHead and randomNickName check for that and do nothing.
         return;
     }
     imSettings = (IMSettings) getIntent().getSerializableExtra("imSettings");
     userFull = getIntent().getParcelableExtra("userFull");
     token = getIntent().getStringExtra("token");

     if (info != null) {
         // Kept in a static field so the register token can later be read by judgeStart when it
         // builds the RegisterParam.
         RegisterToken.sToken = info.getRegisterToken();
     }

     //拍照或相册选择完成后上传图片
     mPhotoSelector = new PhotoSelector(this);
     mPhotoSelector.setListener(media -> uploadPhoto(media));


     mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
     mFileUploadViewModel.getUploadState().observe(this, response -> {
         cancelDialog();
         if (response.succeed()) {
             head = response.getData();
             // An empty URL counts as no upload, so gender changes keep swapping in random
             // avatars.
             hadUploadHead = !TextUtils.isEmpty(head);
             ImageLoader.loadCircle(this, head, fillProfileIvAvatar, R.drawable.icon_nobody01);
         } else {
             ExtKt.toast(TextUtils.isEmpty(response.getMsg()) ?
                     getString(R.string.upload_head_failed) : response.getMsg());

         }
     });


     mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
     userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
     mSearchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);
     // State 1 clears the task and opens recommended follows; state 2 only shows the message; any
     // other state just hides the progress dialog.
     mLoginViewModel.getLoginState().observe(this, response -> {
         cancelDialog();
         switch (response.getState()) {
             case 1://跳转到推荐关注界面
                 Intent intent = new Intent(this, RecommendFollowActivity.class);
                 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                 startActivity(intent);
                 finish();
                 break;
             case 2:
                 FloatingApplication.getInstance().showToast(response.getMsg());
                 break;
             default:
                 cancelDialog();
                 break;
         }
     });

 }

    @Override
    public void initViews() {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                head = info.getAvatar();
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar, R.drawable.icon_nobody01);
            }
            if (!TextUtils.isEmpty(info.getUsername())) {
                nickEt.setText(info.getUsername());
            }
            if (!TextUtils.isEmpty(info.getGender())) {
                // Only exact enum names match; any other value leaves gender null, and
                // showGenderView then clears both selections.
                if (info.getGender().equals(Gender.female.name())) {
                    gender = Gender.female;
                } else if (info.getGender().equals(Gender.male.name())) {
                    gender = Gender.male;
                }
                showGenderView();
            }
        }

    }

    @Override
    public void loadData() {
        // Each invite code is read only when its preference flag is set; otherwise it stays null
        // and is passed on as null in the RegisterParam.
        if(AppConfigSharedPreferences.getAppInfoBoolean(this,AppConfigSharedPreferences.IS_WEB_OPEN,false)){
            inviteRedpackCode =  AppConfigSharedPreferences.getAppInfoString(this,AppConfigSharedPreferences.IS_WEB_OPEN_MSG,"");
        }
        if(AppConfigSharedPreferences.getAppInfoBoolean(this,AppConfigSharedPreferences.GET_DATA,false)){
            inviteCode =  AppConfigSharedPreferences.getAppInfoString(this,AppConfigSharedPreferences.IS_WEB_OPEN_INVITE_CODE,"");
        }
        // The random avatar response calls setAvatar, which replaces any third-party avatar set in
        // initViews whenever the server returns a non-empty URL.
        randomHead();
        randomNickName();
    }

    @OnClick(value = {R.id.fill_profile_back_iv_left, R.id.fill_profile_iv_avatar,R.id.female_tv,R.id.male_tv,R.id.refresh_avatar_img,R.id.fill_profile_nick_refresh_img,R.id.sure_start_tv,R.id.birthday_tv,R.id.fill_profile_nick_et})
    public void onViewClicked(View v){
        switch (v.getId()){
            case R.id.fill_profile_back_iv_left:
                finish();
                break;
            case R.id.fill_profile_iv_avatar:
                showChoosePhotoDialog();
                break;
            case R.id.male_tv:
                gender = Gender.male;
                showGenderView();

                // A user-uploaded photo is kept; otherwise the avatar follows the newly chosen
                // gender.
                if (!hadUploadHead) {
                    setAvatar();
                }
                break;
            case R.id.female_tv:
                gender = Gender.female;
                showGenderView();

                if (!hadUploadHead) {
                    setAvatar();
                }
                break;
            case R.id.refresh_avatar_img:
                randomHead();
                break;
            case R.id.fill_profile_nick_refresh_img:
                randomNickName();
                break;
            case R.id.birthday_tv:
                showSelectBirthday();
                MobAgent.pushRegisterEditAgeClick(this);
                break;
            case R.id.sure_start_tv:
                judgeStart();
                break;
            case R.id.fill_profile_nick_et:
                SoftInputUtil.hide(this, nickEt);
                break;
        }
    }


    private void randomHead() {
        // Refreshing drops the uploaded-photo flag, so the random avatar again follows gender
        // changes.
        hadUploadHead = false;
        if (mLoginViewModel != null) {
            String gd;
            // No gender yet counts as male, so the first request asks for a male avatar and
            // nickname.
            if (gender != null && gender != Gender.male) {
                gd = "female";
            } else {
                gd = "male";
            }
            mLoginViewModel.randomHead(gd).observe(this, response -> {
                if (response.succeed()) {
                    UserSetInfo userSetInfo = response.getData();
                    if (userSetInfo != null) {
                        maleHeadUrl = userSetInfo.getMaleHeadUrl();
                        femaleHeadUrl = userSetInfo.getFemaleHeadUrl();
                    }
                    setAvatar();
                }
            });
        }
    }

    /**
     * 随机生成昵称
     */
    private void randomNickName() {
        if (mLoginViewModel != null) {
            String gd;
            if (gender != null && gender != Gender.male) {
                gd = "female";
            } else {
                gd = "male";
            }
            mLoginViewModel.randomNickName(gd).observe(this, response -> {
                if (response.succeed()) {
                    UserSetInfo user = response.getData();
                    // Only the name is checked here; a successful response with null data would
                    // fail on this line.
                    if (!TextUtils.isEmpty(user.getName())) {
                        nickEt.setText(user.getName());
                    }
                }
            });
        }
    }

    /**
     * 判断用户是否全部信息都具有，若没有直接在此界面完成编辑否则接着跳转到邀请码界面
     */
    private void judgeStart(){
        // A blank or whitespace-only nickname stops the flow before any request is made.
        if (TextUtils.isEmpty(nickEt.getText().toString().trim())){
            FloatingApplication.getInstance().showToast(R.string.nick_name_hint);
            return;
        }
        // LACK_INFO users already have an account, so their profile is saved directly instead of
        // being passed to the invitation code screen.
        if (info != null && "LACK_INFO".equals(info.getState())) {
            showDialog();
            UserInfoEdit userInfoEdit = new UserInfoEdit();
            userInfoEdit.setmAvatar(TextUtils.isEmpty(head) ? "" : head);
            long algue;
            long xingzuo = DateUtil.dateStringtoLong("2002-01-01");
            if(datePickDialog!=null){
                // The dialog exists once it has been opened, even if the user closed it without
                // confirming, so its current birthday is used; otherwise the 2002-01-01 default
                // applies.
                algue = DateUtil.dateStringtoLong(datePickDialog.getBirthday());
            }else{
                algue = xingzuo;
            }
            userInfoEdit.setmBirthday(algue);
            userInfoEdit.setmUsername(nickEt.getText().toString().trim());
            if (gender!=null) {
                userInfoEdit.setGender(gender == Gender.male ? "male" : "female");
            }
            if(!TextUtils.isEmpty(token)){
                userInfoEdit.setToken(token);

            }
            if(userFull!=null&&userFull.getUser()!=null){
                userInfoEdit.setUid(userFull.getUser().getUid());

            }
            userViewModel.modifyUserInfo(userInfoEdit).observe(this, stringBaseResponse -> {
                    if (stringBaseResponse.succeed()) {
                        // Login data is stored only when the intent carried the user, settings and
                        // token together.
                        if(userFull!=null&&imSettings!=null&&token!=null){
                            saveUser();
                        }
                        //获取推荐主播信息，有推荐主播则进入推荐关注界面，否则直接进入主页面
                        fetchRecommendAnchorsRegister();
                    } else {
                        FloatingApplication.getInstance().showToast(stringBaseResponse.getMsg());
                    }
                    // Runs after either branch, so the progress dialog closes on both success and
                    // failure.
                    cancelDialog();
            });
            return;
        }

        //其余情况带上注册参数进入邀请码界面
        startActivity(InvitationCodeActivity.newIntent(FillInfoActivity.this, new RegisterParam(head == null ? "" : head, gender,TextUtils.isEmpty(mBirthday) ? 0 : DateUtil.dateStringtoLong(mBirthday),nickEt.getText().toString().trim(), RegisterToken.sToken,inviteCode,inviteRedpackCode)));
        // Finishing here means back from the invitation screen does not return here; the
        // RegisterParam carries head or an empty string, the gender (possibly null), the confirmed
        // birthday (0 when none was confirmed), the trimmed nickname, the static token and both
        // invite codes.
        finish();
    }

    private void fetchRecommendAnchorsRegister(){
        // A non-empty list leads to recommended follows; an empty list, a null list or a failed
        // request leads to the main screen.
        mSearchViewModel.fetchRecommendAnchorsRegister(0,9).observe(this, response ->{
            if (response.succeed()) {
                List<?> searches= response.getData();
                if(searches!=null&&searches.size()>0) {
                    startActivity(true);
                }else{
                    startActivity(false);
                }
            }else{
                startActivity(false);
            }
        });
    }

    private void startActivity(boolean isRecommend){
        if(maleTv!=null){
            // Posting with zero delay lets the current observer callback finish before navigation;
            // if maleTv is null, nothing happens and the user stays here.
            maleTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isRecommend) {
                        Intent intent = new Intent(FillInfoActivity.this, RecommendFollowActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }else{
                        FillInfoActivity.navigateToMain(FillInfoActivity.this);
                    }
                }
            },0);
        }
    }

    public static void navigateToMain(FillInfoActivity activity) {
        activity.toMain();
    }


    private void saveUser() {
        UserRepo userRepo = new UserRepo();
        userRepo.save(token,userFull);
        IMSettingsRepo imSettingsRepo = new IMSettingsRepo();
        imSettingsRepo.save(imSettings);
    }

    /**
     * 随机生成头像
     */
    private void setAvatar() {
        // With no gender the male URL is used; an empty URL leaves head and the shown image
        // unchanged.
        if (gender == null) {
            if (!TextUtils.isEmpty(maleHeadUrl)) {
                head = maleHeadUrl;
                ImageLoader.loadCircle(this, head, fillProfileIvAvatar, R.drawable.icon_nobody01);
            }

        } else {
            if (gender == Gender.male) {
                if (!TextUtils.isEmpty(maleHeadUrl)) {
                    head = maleHeadUrl;
                    ImageLoader.loadCircle(this, head, fillProfileIvAvatar, R.drawable.icon_nobody01);
                }

            } else {
                if (!TextUtils.isEmpty(femaleHeadUrl)) {
                    head = femaleHeadUrl;
                    ImageLoader.loadCircle(this, head, fillProfileIvAvatar, R.drawable.icon_nobody01);
                }

            }
        }
    }

    private void showChoosePhotoDialog() {
        ChoosePhotoDialog dialog = new ChoosePhotoDialog();
        dialog.setTakePhotoListener(v -> {
            dialog.dismissAllowingStateLoss();
            // The camera is refused while isLivePush is set, and only a message is shown.
            if (!FloatingApplication.getInstance().isLivePush) {
                PermissionExtKt.requestPermission(FillInfoActivity.this, new String[]{Manifest.permission.CAMERA}, b -> {
                    if (b) {
                        mPhotoSelector.takePhoto(true);
                    }
                    return null;
                });
            } else {
                FloatingApplication.getInstance().showToast(R.string.live_music_stop_dialog_close_live);
            }
        });

        dialog.setAlbumListener(v -> {
            dialog.dismissAllowingStateLoss();
            // Opening the gallery asks for write storage permission first and does nothing if it
            // is denied.
            PermissionExtKt.requestPermission(FillInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, b -> {
                if (b) {
                    mPhotoSelector.openGallery(true);
                }
                return null;
            });
        });

        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.show(getSupportFragmentManager(), "choosePhotoDialog");
    }

    private void showGenderView() {
        // Null gender clears both choices, so showGenderView can also reset the view after an
        // unknown gender string.
        if (gender == null) {
            maleTv.setSelected(false);
            femaleTv.setSelected(false);
        } else if (gender == Gender.male) {
            maleTv.setSelected(true);
            femaleTv.setSelected(false);
        } else {
            maleTv.setSelected(false);
            femaleTv.setSelected(true);
        }
    }

    private void showSelectBirthday() {
        // The dialog is built only once with the first birthday; later calls pass the last
        // confirmed value through showDateDialog instead.
        String birthday = "2002-1-1";
        if (!TextUtils.isEmpty(mBirthday)) {
            birthday = mBirthday ;
        }
        if (datePickDialog == null) {
            datePickDialog = new DatePickDialog(this, birthday);
        }
        datePickDialog.showDateDialog(v -> {
            // Only confirming updates the label and mBirthday; judgeStart's LACK_INFO branch reads
            // the birthday from the dialog, the registration path from mBirthday.
            datePickDialog.dismiss();
            birthdayTv.setText(datePickDialog.getNoStartResult());
            mBirthday = datePickDialog.getBirthday();
        },birthday);
    }

    private void uploadPhoto(LocalMedia media) {
        showDialogWith(R.string.upload_head_loading);
        // The result arrives through the upload-state observer set in initVariables, which closes
        // this loading dialog.
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "head", FileUploadType.IMG);
    }


    private void toMain() {
        // Unlike the recommended follow path, no task-clearing flags are set, so earlier
        // activities stay on the back stack.
        startActivity(new Intent(FillInfoActivity.this, MainActivity.class));
        finish();
    }



    @Override
    public void setStatusBar(int statusBarColor, boolean isDarkFont) {
        // Both parameters are ignored; this screen always uses an immersive status bar with dark
        // font.
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }
}
