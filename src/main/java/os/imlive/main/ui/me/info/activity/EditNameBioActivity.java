/*
 * Edits a single text value passed in through the "type" and "content" extras and hands the result
 * back to the caller. initViews depends on type having been read in initVariables. It binds the
 * views, picks the title, hint and length cap, and attaches a watcher that keeps the character
 * counter and the done button up to date. Only then does it load the starting text, so the watcher
 * already reflects that text when the screen opens. Done returns type and the edited text with
 * RESULT_OK. Back just finishes.
 */
package os.imlive.main.ui.me.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import os.imlive.main.R;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.util.SoftInputUtil;

public class EditNameBioActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.content_et)
    AppCompatEditText contentEt;
    @BindView(R.id.limit_tv)
    AppCompatTextView limitTv;
    @BindView(R.id.done_tv)
    AppCompatTextView doneTv;

    /**
     * 0, which is also the default when the extra is missing, selects the nickname mode; any other
     * value selects the second mode.
     */
    private int type;
    private String content;
    /**
     * Set in initViews and used by both the length filter and the counter text, so the two always
     * agree.
     */
    private int maxLength;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_name_bio;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        // Can be null if the caller leaves the extra out; TextView.setText then shows an empty
        // field.
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initViews() {
        // Must run before any of the bound fields below are touched, since they are null until
        // this call.
        ButterKnife.bind(EditNameBioActivity.this);

        if (type == 0) {
            titleTv.setText(R.string.edit_name_bio_title_2);
            maxLength = 16;
            contentEt.setHint(R.string.edit_name_bio_content_2);
        } else {
            titleTv.setText(R.string.edit_name_bio_title);
            maxLength = 100;
            contentEt.setHint(R.string.edit_name_bio_content);
        }
        // 过滤器
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        // setFilters replaces any filters from the layout. LengthFilter also applies to the
        // programmatic setText below, so starting text longer than maxLength is cut to maxLength
        // characters.
        contentEt.setFilters(filters);
        // This placeholder is overwritten as soon as setText below fires afterTextChanged.
        limitTv.setText("0/" + maxLength);

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the nickname mode gates the done button; whitespace-only input such as "  "
                // trims to "" and disables it.
                if (type == 0) {
                    // 昵称控制是否能点完成
                    doneTv.setEnabled(!contentEt.getText().toString().trim().equals(""));
                }
                // The counter counts the untrimmed text, so "ab " shows "3/16".
                limitTv.setText(contentEt.getText().toString().length() + "/" + maxLength);
            }
        });

        // Done after attaching the watcher so the counter and done-button state match the initial
        // content rather than the "0/" placeholder.
        contentEt.setText(content);
        // 让光标始终在字尾
        Editable text = contentEt.getText();
        Selection.setSelection(text, text.length());

        SoftInputUtil.show(this, contentEt);
    }

    @Override
    public void loadData() {
    }

    @OnClick({R.id.back_iv, R.id.done_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                // finish without setResult leaves the caller with the default cancelled result, so
                // the edit is discarded.
                finish();
                break;
            case R.id.done_tv:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // The text is returned untrimmed; any trimming is left to the receiver.
                intent.putExtra("content", contentEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
