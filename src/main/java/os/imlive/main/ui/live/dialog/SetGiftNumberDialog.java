/*
 * A bottom-anchored input dialog where the user types a gift count and confirms it. The count is
 * clamped to 100000 as it is typed, and the text is reported to the host through
 * InputDialogListener. The soft keyboard is shown when the dialog opens, and KeyboardWatcher lifts
 * the number row by the keyboard height. Setup is spread across the fragment lifecycle: onCreate
 * reads the prefill and builds the watcher, onCreateView binds views and applies the prefill, and
 * onActivityCreated configures the window and starts watching the keyboard.
 */
package os.imlive.main.ui.live.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.KeyboardWatcher;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.LiveViewModel;

public class SetGiftNumberDialog extends BaseDialog {
    @BindView(R.id.input_edt)
    EditText mInputEdt;
    @BindView(R.id.tv_sure)
    AppCompatTextView tvSure;
    @BindView(R.id.lly_number)
    LinearLayout llyNumber;
    /**
     * Prefill text taken from the "number" argument in onCreate and written into the input in
     * onCreateView; null or empty means the input starts blank.
     */
    private String number;
    /**
     * Created in onCreate and initialised in onActivityCreated, so it must exist before the window
     * callbacks are attached.
     */
    private KeyboardWatcher mKeyboardWatcher;
    public static final String ANCHOR_UID = "ANCHOR_UID";

    /**
     * The only way results leave the dialog; every call is null-checked, so the dialog also runs
     * with no listener set.
     */
    private InputDialogListener inputDialogListener;

    public void setInputDialogListener(InputDialogListener listener) {
        this.inputDialogListener = listener;
    }

    private FragmentActivity mHost;

    private LiveViewModel mLiveViewModel;

    private Unbinder mUnbinder;

    public SetGiftNumberDialog() {
    }

    /**
     * Stores the prefill in the fragment arguments rather than a field, so onCreate can read it
     * again if the fragment is recreated.
     */
    public static SetGiftNumberDialog newInstance(String number) {
        Bundle args = new Bundle();
        args.putString("number", number);
        SetGiftNumberDialog fragment = new SetGiftNumberDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        attributes.dimAmount = 0;
        attributes.windowAnimations = R.style.DialogTheme;
        // A no-argument ColorDrawable is transparent, so only the inflated layout is visible;
        // dimAmount 0 above also leaves the screen behind undimmed.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setAttributes(attributes);
        // Asks for the soft keyboard to be shown as soon as the dialog window gets focus, matching
        // the requestFocus in onCreateView.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mKeyboardWatcher.init(window.getDecorView(), new KeyboardWatcher.OnKeyboardToggleListener() {
            @Override
            public void onKeyboardShown(int keyboardSize) {
                // Sets a bottom margin equal to the keyboard height on the number row, so the row
                // stays visible above the keyboard.
                setMargin(keyboardSize);
                if (inputDialogListener != null) {
                    inputDialogListener.openKeyBord(keyboardSize);
                }
            }

            @Override
            public void onKeyboardClosed() {
                // A zero margin puts the row back at the bottom edge once the keyboard closes.
                setMargin(0);
                if (inputDialogListener != null) {
                    inputDialogListener.hideKeyBord();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
        Bundle arguments = getArguments();
        if (arguments != null) {
            number = arguments.getString("number");
        }
        // Kept for SoftInputUtil.hide when the background view is tapped.
        mHost = getActivity();
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mKeyboardWatcher = new KeyboardWatcher(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.dialog_set_gift_number, null);
        // Binding attaches the TextWatcher, so any setText after this line calls
        // onInputTextChanged.
        mUnbinder = ButterKnife.bind(this, v);
        mInputEdt.setFocusable(true);
        mInputEdt.requestFocus();
        mInputEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (!TextUtils.isEmpty(number)) {
            // Because the watcher is already attached, this prefill goes through
            // onInputTextChanged, which sets the confirm button state and sends the prefill to
            // updateContent.
            mInputEdt.setText(number);
            Editable text = mInputEdt.getText();
            // Puts the caret after the prefilled digits so that typing appends to them.
            Selection.setSelection(text, text.length());
        }
        mInputEdt.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(mInputEdt.getText().toString())) {
                    sendOperation();
                }
                // The send action is consumed even when the field is empty, and unlike tv_sure it
                // calls clickSure without dismissing the dialog.
                return true;
            }
            return false;
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnTextChanged(R.id.input_edt)
    public void onInputTextChanged(CharSequence text, int start, int before, int count) {
        int cur = 0;
        if (text.length() > 0) {
            try {
                cur = Integer.parseInt(text.toString());
            } catch (NumberFormatException e) {
                // A digit string too long for an int is far above the limit, so it is clamped too.
                cur = Integer.MAX_VALUE;
            }
        }
        if (cur > 100000) {
            tvSure.setEnabled(false);

            // This setText calls the method again. For example, typing "100001" makes cur 100001,
            // the text becomes "100000", and the inner call takes the else branch, enables the
            // button and sends "100000" to updateContent. The net result is a clamped, enabled
            // button.
            mInputEdt.setText(100000 + "");
            Editable editable = mInputEdt.getText();
            Selection.setSelection(editable, editable.length());
            FloatingApplication.getInstance().showToast("设置其他数量（最多100000）");

        } else {
            tvSure.setEnabled(text.length() > 0);
            //赋值
            if (inputDialogListener != null) {
                inputDialogListener.updateContent(mInputEdt.getText().toString().trim());
            }
        }
        // Runs in both branches, after the enabled flag is final, so the colours always follow
        // tvSure.isEnabled().
        setSureStatus();
    }

    @OnClick({R.id.tv_sure, R.id.view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                String s = mInputEdt.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    FloatingApplication.getInstance().showToast("请输入1-100000之间的数量");
                    return;
                }
                // Text comes from a TYPE_CLASS_NUMBER field, and empty text was rejected above, so
                // only digits reach the parse.
                int total = Integer.parseInt(s);
                if (total > 0) {
                    // Handles leading zeros. For "007", total is 7 and "7" has length 1, not 3, so
                    // the listener gets "7" before clickSure. For "0" or "000", total is 0 and the
                    // range toast is shown instead.
                    if (("" + total).length() != s.length()) {
                        if (inputDialogListener != null) {
                            inputDialogListener.updateContent(total + "");
                        }
                    }
                    sendOperation();
                    // The dialog is dismissed after clickSure, so the listener runs while the
                    // dialog is still showing.
                    dismiss();
                } else {
                    FloatingApplication.getInstance().showToast("请输入1-100000之间的数量");
                }
                break;
            case R.id.view:
                // Tapping the background view only hides the keyboard; the dialog stays open.
                SoftInputUtil.hide(mHost, mInputEdt);
                break;
            default:
                break;
        }
    }

    private void sendOperation() {
        if (inputDialogListener != null) {
            inputDialogListener.clickSure();
        }
    }

    private void setMargin(final int keyboardSize) {
        // The margin change is posted with no delay, so it runs on the row's next message-queue
        // pass instead of inside the keyboard callback.
        llyNumber.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Assumes llyNumber sits in a LinearLayout, because its layout params are cast to
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llyNumber.getLayoutParams();
                params.setMargins(0, 0, 0, keyboardSize);
                llyNumber.setLayoutParams(params);
            }
        }, 0);
    }

    private void setSureStatus() {
        // Enabled shows the purple text on btn_bg; disabled shows grey text on btn_bg_no.
        tvSure.setTextColor(tvSure.isEnabled() ? getResources().getColor(R.color.color_8269FF) : getResources().getColor(R.color.color_BBBBBB));
        tvSure.setBackgroundResource(tvSure.isEnabled() ? R.drawable.btn_bg : R.drawable.btn_bg_no);
    }

    /**
     * The host implements this to follow the keyboard height, receive the current count text, and
     * react to confirmation.
     */
    public interface InputDialogListener {
        void openKeyBord(int mEditTextBoardHeight);

        void hideKeyBord();

        void updateContent(String contnet);

        void clickSure();
    }
}
