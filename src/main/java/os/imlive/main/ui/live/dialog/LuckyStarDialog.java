/*
 * Shows a full-screen, undimmed dialog that reports a lucky-star result: an amount and up to four
 * gift rows, each with an image, a name and a count. onCreate reads the LiveSuperLuckyStar from
 * the "data" argument. onCreateDialog binds the layout and fills the views through initView and
 * initViewData, so the argument must be set before the dialog is shown. Either enter button
 * dismisses the dialog and shows a fixed toast.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.MobAgent;

public class LuckyStarDialog extends AppCompatDialogFragment {

    @BindView(R.id.iv_img)
    AppCompatImageView ivOneImg;
    @BindView(R.id.tv_name)
    AppCompatTextView tvOneName;
    @BindView(R.id.tv_tme)
    AppCompatTextView tvOneTme;
    @BindView(R.id.iv_imgTwo)
    AppCompatImageView ivTwoImg;
    @BindView(R.id.tv_nameTwo)
    AppCompatTextView tvTwoName;
    @BindView(R.id.tv_tmeTwo)
    AppCompatTextView tvTwoTme;
    @BindView(R.id.iv_imgThree)
    AppCompatImageView ivThreeImg;
    @BindView(R.id.tv_nameThree)
    AppCompatTextView tvThreeName;
    @BindView(R.id.tv_tmeThree)
    AppCompatTextView tvThreeTme;
    @BindView(R.id.iv_imgFour)
    AppCompatImageView ivFourImg;
    @BindView(R.id.tv_nameFour)
    AppCompatTextView tvFourName;
    @BindView(R.id.tv_tmeFour)
    AppCompatTextView tvFourTme;
    @BindView(R.id.lly_one)
    LinearLayout llyOne;
    @BindView(R.id.lly_two)
    LinearLayout llyTwo;
    @BindView(R.id.lly_three)
    LinearLayout llyThree;
    @BindView(R.id.lly_four)
    LinearLayout llyFour;
    @BindView(R.id.lly_gifts)
    LinearLayout llyGifts;
    @BindView(R.id.tv_number)
    AppCompatTextView tvNumber;

    private Unbinder mUnbinder;
    private Window mWindow;
    /**
     * Read once in onCreate. If it is null, no view is filled and every view keeps its layout
     * default.
     */
    private LiveSuperLuckyStar superLuckyStar;
    /**
     * Only forwards to initViewData, which needs the views that onCreateDialog has bound.
     */
    private void initView() {
       initViewData();
    }

    private void initViewData(){
        if (superLuckyStar != null) {
            tvNumber.setText(superLuckyStar.getAmount());
            List<LiveSuperLuckyStar.Gifts> giftsList = superLuckyStar.getGifts();
            // A null or empty gift list hides the whole gifts container. Otherwise the first row
            // is always filled.
            if (giftsList != null && !giftsList.isEmpty()){
                LiveSuperLuckyStar.Gifts oneGifts = giftsList.get(0);
                ImageLoader.loadRect(requireContext(),oneGifts.getImgUrl(), ivOneImg);
                tvOneName.setText(oneGifts.getGiftName());
                tvOneTme.setText(oneGifts.getNums());
                // Rows two to four are each shown only when the list is long enough, and hidden
                // otherwise. For example, a list of 2 gifts fills rows one and two and hides three
                // and four; any gift after the fourth is never shown.
                if (giftsList.size() > 1){
                    LiveSuperLuckyStar.Gifts twoGifts = giftsList.get(1);
                    ImageLoader.loadRect(requireContext(),twoGifts.getImgUrl(), ivTwoImg);
                    tvTwoName.setText(twoGifts.getGiftName());
                    tvTwoTme.setText(twoGifts.getNums());
                    llyTwo.setVisibility(View.VISIBLE);
                }else {
                    llyTwo.setVisibility(View.GONE);
                }
                if (giftsList.size() > 2){
                    LiveSuperLuckyStar.Gifts threeGifts = giftsList.get(2);
                    ImageLoader.loadRect(requireContext(),threeGifts.getImgUrl(), ivThreeImg);
                    tvThreeName.setText(threeGifts.getGiftName());
                    tvThreeTme.setText(threeGifts.getNums());
                    llyThree.setVisibility(View.VISIBLE);
                }else {
                    llyThree.setVisibility(View.GONE);
                }
                if (giftsList.size() > 3){
                    LiveSuperLuckyStar.Gifts fourGifts = giftsList.get(3);
                    ImageLoader.loadRect(requireContext(),fourGifts.getImgUrl(), ivFourImg);
                    tvFourName.setText(fourGifts.getGiftName());
                    tvFourTme.setText(fourGifts.getNums());
                    llyFour.setVisibility(View.VISIBLE);
                }else {
                    llyFour.setVisibility(View.GONE);
                }
                // The container is shown only on this branch, where at least one gift exists.
                llyGifts.setVisibility(View.VISIBLE);
            }else {
                llyGifts.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast requires the "data" argument to hold a LiveSuperLuckyStar, and the key must
            // match what the caller put in the Bundle.
            superLuckyStar = (LiveSuperLuckyStar) bundle.getSerializable("data");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(requireActivity(), R.layout.dialog_lucky_star, null);
        mUnbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new Dialog(requireContext(), R.style.gift_dialog_style);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mWindow = dialog.getWindow();
        // The window fills the screen in both directions with no dim, so the layout decides where
        // the content sits.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setDimAmount(0);
        // Runs after binding, because initViewData writes to the bound views.
        initView();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, and the bound fields are null afterwards.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Both ids reach one handler. btn_enter also records a click event before it shares the
     * dismiss path.
     */
    @OnClick({R.id.btn_enter, R.id.tv_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                MobAgent.pushClickRoomLuckyStarRecaive(getActivity());
                // falls through: both buttons close the dialog
            case R.id.tv_enter:
                dismiss();
                // The toast text is fixed and is shown after the dismiss call.
                FloatingApplication.getInstance().showLongToast("已自动佩戴幸运星头饰和勋章");
                break;
        }
    }
}
