/*
 * Lets the signed-in user edit their own profile: name, bio, gender, birthday, height, weight,
 * vocation, hometown, voice, tags and a grid of up to five cover photos. initVariables reads the
 * starting UserInfo from the "userInfo" intent extra, and initViews then builds coverList from its
 * covers and audit list and fills the labels through setBaseInfo and setPhoto. Every edit is sent
 * as a UserInfoEdit through UserViewModel.modifyUserInfo. Cover changes return through
 * handleUpdateCoversResponse and other fields through handleUserInfoUpdateResponse, and both pass
 * the server's copy to updateUser. The isPhotoUploading flag keeps photo requests from
 * overlapping.
 */
package os.imlive.main.ui.me.info.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.config.ActivityResultCode;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.RespExtKt;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.UserDetail;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserInfoEdit;
import os.imlive.main.data.model.UserPrivacy;
import os.imlive.main.data.model.UserTag;
import os.imlive.main.data.model.event.PersonalProfileEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.dynamic.vm.DynamicVM;
import os.imlive.main.ui.live.dialog.DialogExtKt;
import os.imlive.main.ui.me.info.adapter.PhotoGridAdapter;
import os.imlive.main.ui.me.info.dialog.CitySelectDialog;
import os.imlive.main.ui.me.info.dialog.GenderDialogKt;
import os.imlive.main.ui.me.info.dialog.UserInfoSelectDialog;
import os.imlive.main.ui.me.info.dialog.UserPicSyncToDynamicDialog;
import os.imlive.main.ui.me.info.fragment.UserTagFragment;
import os.imlive.main.ui.widget.UserVoiceView;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.ui.widget.dialog.DatePickDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * Screen state lives in the fields below. coverList is the grid model whose URLs are sent to the
 * server, while covers and auditPhotoList keep the raw lists it was last built from.
 */
public class UserInfoEditActivity extends BaseActivity {

    @BindView(R.id.bio_tv)
    AppCompatTextView bioTv;
    @BindView(R.id.birthday_tv)
    AppCompatTextView birthdayTv;
    @BindView(R.id.gender_tv)
    AppCompatTextView genderTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mHeightTv)
    AppCompatTextView mHeightTv;
    @BindView(R.id.mWeightTv)
    AppCompatTextView mWeightTv;
    @BindView(R.id.mVocationTv)
    AppCompatTextView mVocationTv;
    @BindView(R.id.mHometownTv)
    AppCompatTextView mHometownTv;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.recodeVoiceView)
    UserVoiceView recordVoiceView;
    @BindView(R.id.voiceTv)
    AppCompatTextView voiceTv;

    @BindView(R.id.tagTv)
    AppCompatTextView tagTv;

    /**
     * The profile being edited. After each successful text edit one field is patched here, and
     * after a voice edit the whole object is replaced. It stays null if the intent carried no
     * extra; setBaseInfo then does nothing and the date picker is never built.
     */
    private UserInfo userInfo;
    private PhotoGridAdapter photoGridAdapter;
    /**
     * Rows of the current photo action dialog, rebuilt on every tap. moreOperation compares the
     * chosen text against the same string resources to decide the action.
     */
    private List<String> operations;
    private List<String> covers = new ArrayList<>();
    /**
     * URLs still under review. combindData marks a cover whose URL is in this list with
     * auditStatus 0 and every other cover with 1.
     */
    private List<String> auditPhotoList = new ArrayList<>();
    /**
     * Grid position of the last tapped cell. It decides which cover a new upload replaces or
     * whether it is appended, and which cover a delete removes.
     */
    private int operationIndex;
    private UserViewModel userViewModel;

    private FileUploadViewModel mFileUploadViewModel;
    private PhotoSelector mPhotoSelector;
    private CommListDialog coverCommListDialog;
    /**
     * Set by uploadPhoto and removePhoto and cleared in handleUpdateCoversResponse; moreOperation
     * and removePhoto ignore requests while it is true.
     */
    private boolean isPhotoUploading;
    private DatePickDialog datePickDialog;

    /**
     * Saves the current coverList order after a drag. Only URLs go out, so audit flags are rebuilt
     * from the server reply in handleUpdateCoversResponse.
     */
    private void changePhotoLocation() {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setmCovers(map(coverList));
        userViewModel.modifyUserInfo(userInfoEdit).observe(this, this::handleUpdateCoversResponse);
    }

    /**
     * Rebuilds coverList in place from the URL list, one PhotoItem per URL and in the same order.
     * A null audit list is treated as empty, so every cover is then marked 1. Example: covers [a,
     * b, c] with audit list [b] give items a/1, b/0, c/1. Both source lists are kept in the fields
     * for later rebuilds.
     */
    private void combindData(List<String> covers, @Nullable List<String> auditPhotoList) {
        coverList.clear();
        if (auditPhotoList == null) {
            auditPhotoList = new ArrayList<>();
        }
        for (String url: covers) {
            PhotoGridAdapter.PhotoItem item = new PhotoGridAdapter.PhotoItem();
            item.url = url;
            item.auditStatus = auditPhotoList.contains(url) ? 0: 1;
            coverList.add(item);
        }
        this.covers = covers;
        this.auditPhotoList = auditPhotoList;
    }

    /**
     * Shared reply handler for every cover change: drag reorder, delete and new upload. It always
     * releases the photo lock and the progress dialog first, so a failed request does not block
     * later edits. On success the server's covers and audit list replace local state, the grid is
     * redrawn and the profile is passed to updateUser. On failure only the server message is shown
     * and the grid keeps its previous cells.
     */
    private void handleUpdateCoversResponse(BaseResponse<UserInfo> response) {
        isPhotoUploading = false;
        cancelDialog();
        if (response.succeed()) {
            UserInfo userInfo = response.getData();
            combindData(userInfo.getUserDetail().getCovers(), userInfo.getUserDetail().getAuditPhotoList());
            // Blank URLs are dropped before setPhoto so that the add cell it may append is the
            // only empty cell.
            removeNull(coverList);
            setPhoto();
            updateUser(userInfo);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Reply handler for single-field edits. updateUser always gets the full server copy, but only
     * one local field is patched, chosen by the first non-null of bio, username and gender in the
     * sent edit. Edits to birthday, height, weight, vocation or hometown change nothing local here
     * because their labels were set when the value was picked. Any exception from updateUser or
     * the patching is swallowed, which also skips the success toast.
     */
    private void handleUserInfoUpdateResponse(BaseResponse<UserInfo> response, UserInfoEdit edit) {
        if (response.succeed()) {
            try {
                UserInfo userInfo = response.getData();
                updateUser(userInfo);
                FloatingApplication.getInstance().showToast(response.getMsg());
                if (edit.getmBio() != null) {
                    this.userInfo.getUserDetail().setBio(userInfo.getUserDetail().getBio());
                    setBioTv();
                } else if (edit.getmUsername() != null){
                    this.userInfo.getUserBase().setName(userInfo.getUserBase().getName());
                    setNameTv();
                } else if (edit.getGender() != null) {
                    this.userInfo.getUserBase().setGender(userInfo.getUserBase().getGender());
                    setGenderTv();
                }
            } catch (Exception ignored) {

            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Extracts URLs in list order without filtering, so any blank entry in the input is sent as it
     * is.
     */
    private List<String> map(List<PhotoGridAdapter.PhotoItem> list) {
        List<String> newList = new ArrayList<>();
        for (PhotoGridAdapter.PhotoItem item : list) {
            newList.add(item.url);
        }
        return newList;
    }
    /**
     * Runs the action picked in the photo dialog. The choice is matched by text: take photo and
     * album open the camera or gallery after the matching runtime permission is granted, and any
     * other text removes the photo at position. Taking a photo is refused while isLivePush is set
     * on the application. Picked images come back through the PhotoSelector listener registered in
     * initVariables, which calls uploadPhoto.
     */
    private void moreOperation(int position, String operation) {
        coverCommListDialog.dismiss();
        // The dialog is dismissed before this check, so it closes even while a photo request is
        // running and the tap is then ignored.
        if (isPhotoUploading) {
            return;
        }
        if (operation.equals(getString(R.string.Live_Photo_Take))) {
            if (!FloatingApplication.getInstance().isLivePush) {
                PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.CAMERA}, isGranted -> {
                    if (isGranted) {
                        mPhotoSelector.takePhoto(true);
                    }
                    return null;
                });
            } else {
                FloatingApplication.getInstance().showToast(R.string.The_function_prohibits_auditing);
            }
        } else if (operation.equals(getString(R.string.Album))) {
            PermissionExtKt.requestPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, isGranted -> {
                if (isGranted) {
                    mPhotoSelector.openGallery(true);
                }
                return null;
            });
        } else {
            removePhoto(position);
        }
    }

    /**
     * Opens the action list for a grid cell. The dialog is created once, and its callback reads
     * operationIndex when it fires rather than a captured position, so it always acts on the
     * latest tapped cell. An occupied cell lists delete first; the empty add cell offers only
     * camera and album. Example: tapping cell 2 holding a photo shows delete, take photo and
     * album, and choosing delete calls removePhoto(2).
     */
    private void photoClick(int position, boolean hasPhoto) {
        this.operationIndex = position;
        if (coverCommListDialog == null) {
            coverCommListDialog = new CommListDialog(this, (_position, text) -> moreOperation(operationIndex, text));
        }
        operations = new ArrayList<>();
        if (hasPhoto) {
            // The delete label is wrapped in a font tag, so it never equals the plain take-photo
            // or album strings and moreOperation sends it to the remove branch.
            operations.add("<font color='#ff3b3b'>" + getString(R.string.Feed_Delete) + "</font>");
        }
        operations.add(getString(R.string.Live_Photo_Take));
        operations.add(getString(R.string.Album));
        coverCommListDialog.showDialogList(operations);
    }

    /**
     * Grid model in display order. initViews assigns a new list here after a drag, so no code
     * should keep an older reference.
     */
    List<PhotoGridAdapter.PhotoItem> coverList = new ArrayList<>();

    /**
     * Removes items whose URL is null or empty through the iterator; removing inside a for-each
     * loop would throw ConcurrentModificationException.
     */
    private void removeNull(List<PhotoGridAdapter.PhotoItem> coverList) {
        Iterator<PhotoGridAdapter.PhotoItem> iterator = coverList.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.isEmpty(iterator.next().url)) {
                iterator.remove();
            }
        }
    }
    /**
     * Deletes a cover by sending the whole list minus one item; coverList itself is replaced only
     * when the server answers. A position outside 0..size-1 sends the list unchanged, which still
     * goes through the full save and redraw.
     */
    private void removePhoto(int position) {
        if (isPhotoUploading) {
            return;
        }
        showDialogWith(R.string.please_wait);
        isPhotoUploading = true;
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        List<PhotoGridAdapter.PhotoItem> tempCoverList = new ArrayList<>(coverList);
        if (coverList.size() > position && position >= 0) {
            tempCoverList.remove(position);
        }
        userInfoEdit.setmCovers(map(tempCoverList));
        userViewModel.modifyUserInfo(userInfoEdit).observe(this, this::handleUpdateCoversResponse);
    }
    /**
     * Shows the hometown from userInfo. Null or empty parts become empty strings. When province
     * and city are equal only one is shown; otherwise they are joined with no separator. Example:
     * province A and city B show AB, A and A show A, and both empty show the hint.
     */
    private void setAddressTv() {
        String province = TextUtils.isEmpty(userInfo.getUserDetail().getHomeProvince()) ? "" : userInfo.getUserDetail().getHomeProvince();
        String city = TextUtils.isEmpty(userInfo.getUserDetail().getHomeCity()) ? "" : userInfo.getUserDetail().getHomeCity();
        if (province.equals(city)) {
            if (!TextUtils.isEmpty(province)) {
                mHometownTv.setText(province);
            } else {
                mHometownTv.setHint(getString(R.string.hometown_hint));
            }
        } else {
            String address = province + city;
            if (!TextUtils.isEmpty(address)) {
                mHometownTv.setText(address);
            } else {
                mHometownTv.setHint(getString(R.string.hometown_hint));
            }
        }
    }

    /**
     * Refreshes every text row from userInfo. It runs at start and again after a voice edit
     * reloads the profile, and returns early when no profile was passed in.
     */
    private void setBaseInfo() {
        if (userInfo == null) {
            return;
        }
        setGenderTv();
        setNameTv();
        setBioTv();
        setBirthdayTv();
        //身高
        setHeightTv();
        //体重
        setWeightTv();
        //职业
        setVocationTv();
        //家乡
        setAddressTv();
        setVoiceTv();
        setTagTv();
    }

    private void setBioTv() {
        bioTv.setText(userInfo.getUserDetail() != null && userInfo.getUserDetail().getBio() != null ? userInfo.getUserDetail().getBio() : "");
    }

    /**
     * A birthday of 0 is treated as unset and shows the add hint; any other value is formatted as
     * year-month-day.
     */
    @SuppressLint("SetTextI18n")
    private void setBirthdayTv() {
        if (userInfo.getUserPrivacy().getBirthday() == 0L) {
            birthdayTv.setText(getString(R.string.Add_hint));
        } else {
            birthdayTv.setText(DateUtil.getFormatDate(userInfo.getUserPrivacy().getBirthday(), "yyyy-MM-dd"));
        }
    }

    /**
     * Gender is stored as the localized woman or man string, so it is compared against those
     * resources. Any other value, null included, shows the add hint.
     */
    private void setGenderTv() {
        String gender = userInfo.getUserBase().getGender();
        if (getString(R.string.woman).equals(gender)) {
            genderTv.setText(R.string.Gender_Female);
        } else if (getString(R.string.man).equals(gender)) {
            genderTv.setText(R.string.Gender_Male);
        } else {
            genderTv.setText(getString(R.string.Add_hint));
        }
    }

    /**
     * Zero means unset and leaves the label as laid out. Other values get a CM suffix, so 175
     * shows 175CM.
     */
    private void setHeightTv() {
        if (userInfo.getUserDetail().getHeight() != 0) {
            mHeightTv.setText(userInfo.getUserDetail().getHeight() + "CM");
        }
    }

    private void setNameTv() {
        nameTv.setText(userInfo.getUserBase().getName() == null ? "" : userInfo.getUserBase().getName());
    }

    /**
     * Gives the adapter at most five covers, so with seven covers only the first five are shown
     * and no add cell appears. With fewer than five, the check below decides whether an empty
     * PhotoItem is appended as the add cell. updateCoversInfo, onMove and the long-press handler
     * all treat an empty URL as that cell. An empty coverList shows only the add cell.
     */
    private void setPhoto() {
        int size = coverList.size();
        if (size > 5) {
            size = 5;
        }
        List<PhotoGridAdapter.PhotoItem> dataList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            dataList.add(coverList.get(i));
        }
        if (size < 5) {
            if (size == 0 || !TextUtils.isEmpty(coverList.get(coverList.size() - 1).url)) {
                dataList.add(new PhotoGridAdapter.PhotoItem());
            }
        }
        photoGridAdapter.setList(dataList);
    }

    private void setVocationTv() {
        if (!TextUtils.isEmpty(userInfo.getUserDetail().getVocation())) {
            mVocationTv.setText(userInfo.getUserDetail().getVocation());
        }
    }

    private void setWeightTv() {
        if (userInfo.getUserDetail().getWeight() != 0) {
            mWeightTv.setText(userInfo.getUserDetail().getWeight() + "KG");
        }
    }

    /**
     * Opens the date picker seeded with the label's current text. On confirm the label and the
     * local birthday change before the request is sent, so the screen shows the new date even
     * before the save returns. It needs datePickDialog, which initViews creates only when a
     * profile was passed in.
     */
    private void showDatePickerDialog() {
        String birthday = birthdayTv.getText().toString();
        datePickDialog.showDateDialog(v -> {
            datePickDialog.dismiss();
            birthdayTv.setText(datePickDialog.getNoStartResult());
            long time = DateUtil.dateStringtoLong(datePickDialog.getBirthday());
            userInfo.getUserPrivacy().setBirthday(time);
            UserInfoEdit edit = new UserInfoEdit();
            edit.setmBirthday(time);
            updateInfo(edit);
        }, birthday);

    }

    /**
     * Offers to post the new photo as a moment. DynamicVM and its observer are created on the
     * first confirm only, and later confirms reuse that observer. The moment carries this one
     * image, fixed text, and zero or empty values for the other arguments.
     */
    private void showPicSyncToDynamic(String url) {
        UserPicSyncToDynamicDialog dialog = new UserPicSyncToDynamicDialog(this);
        syncDialog = dialog;
        dialog.setSyncTodynamicCallback(() -> {
            if (dynamicVM == null) {
                dynamicVM = new ViewModelProvider(this).get(DynamicVM.class);
                dynamicVM.getMomentPublish().observe(this, isPublish -> {
                    if (isPublish) {
                        ExtKt.toast("您的动态已发布，请耐心等待审核");
                        if (syncDialog != null) {
                            syncDialog.dismiss();
                        }
                    } else {
                        ExtKt.toast(getString(R.string.dynamic_publish_fail));
                    }
                });
            }
            List<String> imgList = new ArrayList<>();
            imgList.add(url);
            dynamicVM.publishMoment("我上传了新的照片，快来看看吧~", imgList,
                    0, "", 0, 0, 0L);
            return null;
        });
        dialog.show();
    }
    /**
     * Places an uploaded URL into the cover list at operationIndex, after first dropping a
     * trailing add placeholder so the index matches real covers. Example: covers [a, b] are shown
     * as [a, b, +]; tapping + (index 2) appends the new URL u to give [a, b, u], and tapping b
     * (index 1) gives [a, u]. The new item starts with audit status 0. After the reply is handled,
     * the sync-to-moments dialog is offered whether or not the save succeeded.
     */
    private void updateCoversInfo(String url) {
        UserInfoEdit edit = new UserInfoEdit();
        // 总的list中可能含有最后加号
        List<PhotoGridAdapter.PhotoItem> tempCoverList = new ArrayList<>(coverList);
        if (tempCoverList.size() > 0) {
            if (TextUtils.isEmpty(tempCoverList.get(tempCoverList.size() - 1).url)) {
                tempCoverList.remove(tempCoverList.size() - 1);
            }
        }
        if (operationIndex < tempCoverList.size()) {
            tempCoverList.set(operationIndex, new PhotoGridAdapter.PhotoItem(url, 0));
        } else {
            tempCoverList.add(new PhotoGridAdapter.PhotoItem(url, 0));
        }
        edit.setmCovers(map(tempCoverList));
        userViewModel.modifyUserInfo(edit).observe(this, response -> {
            handleUpdateCoversResponse(response);
            showPicSyncToDynamic(url);
        });
    }
    /**
     * Sends a single-field edit. The reply goes to handleUserInfoUpdateResponse together with the
     * edit that caused it, so the right label is patched.
     */
    private void updateInfo(UserInfoEdit userInfoEdit) {
        userViewModel.modifyUserInfo(userInfoEdit).observe(this, response -> {
            handleUserInfoUpdateResponse(response, userInfoEdit);
        });
    }

    /**
     * Reloads the whole profile for the current uid, replaces userInfo and redraws the text rows.
     * A failed or empty reply keeps the old data. Cover state is not rebuilt here.
     */
    private void updateUserInfo() {
        userViewModel.fetchUserInfo(UserManager.getInstance().getMyUid()).observe(this, response -> {
            if (response.isSucces() && response.getData() != null) {
                userInfo = response.getData();
                setBaseInfo();
            }
        });
    }

    /**
     * Entry point for a picked or captured image: it shows progress, takes the photo lock and
     * starts the file upload. The result arrives through the upload observer set in initVariables,
     * which calls updateCoversInfo with the returned URL on success.
     */
    private void uploadPhoto(LocalMedia media) {
        showDialogWith(R.string.uploading_photos);
        isPhotoUploading = true;
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(media), "head", FileUploadType.IMG);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_user_info_edit;
    }

    /**
     * Runs before initViews, which relies on covers, auditPhotoList and userInfo set here. The
     * upload observer is registered only here, so every upload result reaches the same handler. A
     * failure closes the progress dialog with the failure text and shows the server message, or a
     * default when the message is empty.
     */
    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // If the extra is missing, userInfo stays null and covers and the audit list keep their
        // empty initial lists.
        userInfo = getIntent().getParcelableExtra("userInfo");
        if (userInfo != null && userInfo.getUserDetail() != null) {
            if (userInfo.getUserDetail().getCovers() != null) {
                covers = userInfo.getUserDetail().getCovers();
            }
            if (userInfo.getUserDetail().getAuditPhotoList() != null) {
                auditPhotoList = userInfo.getUserDetail().getAuditPhotoList();
            }
        }
        mPhotoSelector = new PhotoSelector(this);
        mPhotoSelector.setListener(this::uploadPhoto);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        mFileUploadViewModel.getUploadState().observe(this, response -> {
            if (response.succeed()) {
                updateCoversInfo(response.getData());
            } else {
                isPhotoUploading = false;
                cancelDialogWith(R.string.upload_failed);
                ExtKt.toast(TextUtils.isEmpty(response.getMsg())? getString(R.string.upload_failed): response.getMsg());
            }
        });
    }

    /**
     * Builds the three-column photo grid and its gestures. The callback passed to the adapter
     * constructor rebuilds coverList from the adapter's data without blanks, redraws the grid and
     * saves the new order through changePhotoLocation. The ItemTouchHelper callback reports no
     * movement flags, and its onMove only accepts a target whose URL is non-empty, so nothing can
     * be dropped onto the add cell.
     */
    @Override
    public void initViews() {
        rv.setLayoutManager(new GridLayoutManager(this, 3));

        combindData(covers, auditPhotoList);

        photoGridAdapter = new PhotoGridAdapter(coverList, ScreenUtils.getScreenWidth(), () -> {
            List<PhotoGridAdapter.PhotoItem> dataList = photoGridAdapter.getData();
            coverList = new ArrayList<>();
                for (PhotoGridAdapter.PhotoItem item : dataList) {
                if (!TextUtils.isEmpty(item.url)) {
                    coverList.add(item);
                }
            }
            setPhoto();
            changePhotoLocation();
        });
        // The adapter's own drag module is enabled too. Its drag listener only starts an animation
        // from 1.0 to 0.95 and lets the adapter finish in dragEnd, and every swipe callback is
        // empty.
        photoGridAdapter.getDraggableModule().setDragEnabled(true);
        rv.setAdapter(photoGridAdapter);
        photoGridAdapter.getDraggableModule().setOnItemDragListener(new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                photoGridAdapter.startAnim(viewHolder.itemView, 1.0f, 0.95f);
            }

            @Override public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                photoGridAdapter.dragEnd(viewHolder);
            }
        });
        photoGridAdapter.getDraggableModule().setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean currentlyActive) {
            }
        });

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override public int getMovementFlags(
                @NonNull RecyclerView recyclerView,
                @NonNull RecyclerView.ViewHolder viewHolder) {
                return 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                @NonNull RecyclerView.ViewHolder target) {
                List<PhotoGridAdapter.PhotoItem> data = photoGridAdapter.getData();
                //拿到当前拖拽到的item的viewHolder
                int toPosition = target.getAdapterPosition();
                return !TextUtils.isEmpty(data.get(toPosition).url);
            }

            @Override public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rv);
        // A long press starts a drag only on a filled cell, so the add cell is never picked up.
        // Returning true consumes the long press.
        photoGridAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (!TextUtils.isEmpty(photoGridAdapter.getData().get(position).url)) {
                helper.startDrag(rv.getChildViewHolder(view));
            }
            return true;
        });
        photoGridAdapter.setOnItemClickListener((adapter, view, position) -> photoClick(position, !TextUtils.isEmpty(photoGridAdapter.getData().get(position).url)));

        // The picker is built only when a profile exists and is seeded with the stored birthday;
        // showDatePickerDialog depends on it.
        if (userInfo != null) {
            datePickDialog = new DatePickDialog(this,
                    DateUtil.getFormatDate(userInfo.getUserPrivacy().getBirthday(), "yyyy-MM-dd"));
        }
        setBaseInfo();
        setPhoto();
    }

    /**
     * Handles results from the name/bio editor and the voice recorder. The editor returns type 0
     * for name and 1 for bio, matching the type extra sent in onViewClicked, with the new text in
     * content; any other type is ignored. A voice result refetches the profile so that the voice
     * row picks up the new data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (ActivityResultCode.EDIT_NAME_BIO_REQUEST == requestCode) {
                int type = data.getIntExtra("type", -1);
                String content = data.getStringExtra("content");
                if (type == 0) {
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setmUsername(content);
                    updateInfo(edit);
                } else if (type == 1) {
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setmBio(content);
                    updateInfo(edit);
                }
            } else if (ActivityResultCode.EDIT_USER_VOICE_REQUEST == requestCode) {
                updateUserInfo();
            }
        }
    }

    @Override public void loadData() {
    }


    /**
     * Releases the photo selector and makes the EventBus call that pairs with the one in
     * initVariables.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        mPhotoSelector.release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops voice playback when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        recordVoiceView.stopPlay();
    }
    /**
     * Created on the first sync-to-moments confirm and reused after that.
     */
    private DynamicVM dynamicVM;
    private UserPicSyncToDynamicDialog syncDialog;
    /**
     * Handles taps on the profile rows. The height, weight, hometown and vocation pickers update
     * their label at once and then send a one-field edit. Name and bio open an editor and finish
     * in onActivityResult. Voice first asks the server whether a recording is under review and
     * opens the recorder only if none is. Gender can be set only once: when the stored value is
     * already the woman or man string, the tap is ignored.
     */
    @OnClick({R.id.gender_rl, R.id.height_rl, R.id.weight_rl, R.id.hometown_rl, R.id.vocation_rl,
            R.id.name_rl, R.id.bio_rl, R.id.birthday_rl, R.id.iv_back, R.id.voice_rl, R.id.tag_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tag_rl:
                DialogExtKt.showDialogWithFragment(this, UserTagFragment.Companion.newInstance(tags -> setTagTv(tags)), false);
                break;
            case R.id.voice_rl:
                RespExtKt.request(userViewModel.voiceAudit(), this, hasAuditing -> {
                    if (!hasAuditing) {
                        RecordVoiceActivity.Companion.start(this);
                    } else {
                        ExtKt.toast("您的录音正在审核中，请耐心等待审核");
                    }
                    return null;
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bio_rl:
                Intent bioIntent = new Intent(this, EditPersonalSignActivity.class);
                bioIntent.putExtra("content", userInfo.getUserDetail().getBio() == null? "": userInfo.getUserDetail().getBio());
                bioIntent.putExtra("type",1);
                startActivityForResult(bioIntent, ActivityResultCode.EDIT_NAME_BIO_REQUEST);
                break;
            case R.id.name_rl:
                Intent nameIntent = new Intent(this, EditNameBioActivity.class);
                nameIntent.putExtra("content", userInfo.getUserBase().getName());
                nameIntent.putExtra("type",0);
                startActivityForResult(nameIntent,ActivityResultCode.EDIT_NAME_BIO_REQUEST);
                break;
            case R.id.gender_rl:
                String g = userInfo.getUserBase().getGender();
                if (!TextUtils.isEmpty(g) &&(g.equals(getString(R.string.woman)) || g.equals(getString(R.string.man))))
                    break;
                GenderDialogKt.showGenderDialog(this, (type, s) -> {
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setGender(type == 0?getString(R.string.man) : getString(R.string.woman));
                    updateInfo(edit);
                    return null;
                });
                break;
            case R.id.birthday_rl:
                showDatePickerDialog();
                break;
            case R.id.height_rl:
                // Height can be picked from 100 to 250; the chosen value arrives as an Integer and
                // is shown with the same CM suffix that setHeightTv uses.
                UserInfoSelectDialog dialog = new UserInfoSelectDialog(this, 100, 250, 70, "CM", (Object o) -> {
                    mHeightTv.setText(o + "CM");
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setHeight((Integer) o);
                    updateInfo(edit);
                });
                dialog.showDialog();

                break;
            case R.id.weight_rl:

                // Weight can be picked from 40 to 200; the chosen value arrives as an Integer and
                // is shown with the same KG suffix that setWeightTv uses.
                UserInfoSelectDialog dialog1 = new UserInfoSelectDialog(this, 40, 200, 30, "KG", (Object o) -> {
                    mWeightTv.setText(o + "KG");
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setWeight((Integer) o);
                    updateInfo(edit);
                });
                dialog1.showDialog();
                break;
            case R.id.hometown_rl:
                // The dialog returns the province at index 0 and the city at index 1. The label
                // follows the same equal-or-join rule as setAddressTv, and both parts are always
                // sent.
                CitySelectDialog citySelectDialog = new CitySelectDialog(this, o -> {
                    if (o[0].toString().equals(o[1].toString())) {
                        mHometownTv.setText(o[0].toString());
                    } else {
                        mHometownTv.setText(o[0].toString() + o[1].toString());
                    }
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setHomeProvince(o[0].toString());
                    edit.setHomeCity(o[1].toString());
                    updateInfo(edit);
                });
                citySelectDialog.showDialog();
                break;
            case R.id.vocation_rl:
                // Fixed list of localized vocations. The chosen text itself is stored as the
                // vocation, so setVocationTv shows it word for word.
                List<String> vocations = new ArrayList<String>();
                vocations.add(getString(R.string.Student));
                vocations.add(getString(R.string.Coders));
                vocations.add(getString(R.string.Design));
                vocations.add(getString(R.string.Accountants));
                vocations.add(getString(R.string.Teacher));
                vocations.add(getString(R.string.Doctor));
                vocations.add(getString(R.string.Business));
                vocations.add(getString(R.string.Banker));
                vocations.add(getString(R.string.Nurse));
                vocations.add(getString(R.string.Singer));
                vocations.add(getString(R.string.OperationalDirector));
                vocations.add(getString(R.string.Organizer));
                vocations.add(getString(R.string.Sales));
                UserInfoSelectDialog userInfoSelectDialog = new UserInfoSelectDialog(this, vocations, o -> {
                    String vocation = o.toString();
                    mVocationTv.setText(vocation);
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setVocation(vocation);
                    updateInfo(edit);
                });
                userInfoSelectDialog.showDialog();
                break;
        }

    }

    /**
     * Shows the stored tag names joined by ExtKt.join. The tag picker in onViewClicked calls the
     * list overload directly with its own selection instead.
     */
    public void setTagTv() {
        if (userInfo != null) {
            setTagTv(userInfo.getTagNameList());
        }
    }

    /**
     * The text only says whether a voice exists, while the voice view always receives the raw URL
     * and duration, even when they are empty.
     */
    public void setVoiceTv() {
        if (userInfo == null) {
            return;
        }
        UserDetail userDetail = userInfo.getUserDetail();
        if (userDetail != null) {
            voiceTv.setText(TextUtils.isEmpty(userDetail.getVoiceUrl())? "": getString(R.string.has_voice));
            recordVoiceView.setVoiceData(userDetail.getVoiceUrl(), userDetail.getVoiceDuration());
        }
    }

    /**
     * Spreads a server profile through the app: field by field into UserManager, then as a new
     * User saved through UserRepo, then into the application, and finally a
     * PersonalProfileEvent(0) is handed to EventBus. The token is copied from the user already
     * stored in UserManager; every other User field comes from the reply. The base, detail and
     * privacy parts of the reply must all be non-null, and so must the stored user.
     */
    public void updateUser(UserInfo userInfo) {
        UserBase u = userInfo.getUserBase();
        UserDetail d = userInfo.getUserDetail();
        UserPrivacy p = userInfo.getUserPrivacy();
        UserManager.getInstance().updateName(u.getName());
        UserManager.getInstance().updateAvatar(u.getAvatar());
        UserManager.getInstance().updateCountry(u.getCountry());
        UserManager.getInstance().updateGender(u.getGender());
        UserManager.getInstance().updateLevelIcon(u.getLevelIcon());
        UserManager.getInstance().updateAge(d.getAge());
        UserManager.getInstance().updateBio(d.getBio());
        UserManager.getInstance().updateCovers(d.getCovers());
        UserManager.getInstance().updateBirthday(p.getBirthday());
        UserManager.getInstance().updateNameEffectKey(u.getNameEffectKey());


        User user = new User();
        user.setToken(UserManager.getInstance().getUser().getToken());
        user.setUid(u.getUid());
        user.setShortId(u.getShortId());
        user.setLiangNum(u.getLiangNum());
        user.setName(u.getName());
        user.setAvatar(u.getAvatar());
        user.setCountry(u.getCountry());
        user.setGender(u.getGender());
        user.setLevelIcon(u.getLevelIcon());
        user.setAge(d.getAge());
        user.setBio(d.getBio());
        user.setCovers(d.getCovers());
        user.setBirthday(p.getBirthday());
        user.setNameEffectKey(u.getNameEffectKey());
        user.setLiangConfigBean(u.getLiangConfig());
        new UserRepo().update(user);
        FloatingApplication.getInstance().setUserInfo(userInfo);
        EventBus.getDefault().post(new PersonalProfileEvent(0));
    }

    private void setTagTv(List<UserTag> tagList) {
        tagTv.setText(ExtKt.join(tagList));
    }
}
