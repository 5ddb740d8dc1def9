/*
 * Edits a nickname or a personal signature passed in through the "type" and "content" extras and
 * returns the result to the caller. The flow is the same as the name editor: initVariables reads
 * the extras, and initViews sets the title, hint and length cap, attaches a watcher, then loads
 * the starting text. The differences are a 100-character cap in the non-nickname mode and a
 * five-line cap enforced on every edit. Done returns type and text with RESULT_OK. Back finishes
 * without a result.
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
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.util.SoftInputUtil;

public class EditPersonalSignActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    AppCompatTextView titleTv;
    @BindView(R.id.content_et)
    AppCompatEditText contentEt;
    @BindView(R.id.limit_tv)
    AppCompatTextView limitTv;
    @BindView(R.id.done_tv)
    AppCompatTextView doneTv;

    /**
     * 0, also the default for a missing extra, is the nickname mode with a 16-character cap; any
     * other value allows 100 characters.
     */
    private int type;
    private String content;
    private int maxLength;

    @Override
    public int getLayoutID() {
        return R.layout.activity_edit_personal_sign;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        content = getIntent().getStringExtra("content");
    }

    @Override
    public void initViews() {
        ButterKnife.bind(EditPersonalSignActivity.this);
        // initVariables must already have filled type, because this branch sets both maxLength and
        // the texts.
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
        // LengthFilter also trims the programmatic setText below, so a stored signature longer
        // than maxLength is cut.
        contentEt.setFilters(filters);
        limitTv.setText("0/" + maxLength);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The line count is measured on the laid-out field, so the cap depends on the
                // field's width as well as on newlines.
                if (contentEt.getLineCount() > 5) {
                    String text = contentEt.getText().toString();
                    // This drops the last character of the inserted text (or of the whole text
                    // when nothing was inserted) and then moves the cursor to where it was.
                    int end = count > 0 ? start + count : text.length();
                    String newText = text.substring(0, end - 1) + text.substring(end);
                    // This setText runs the watcher again for the shortened text, so
                    // afterTextChanged updates the counter for it.
                    contentEt.setText(newText);
                    contentEt.setSelection(Math.min(end - 1, contentEt.getText().length()));
                    // The toast tells the user the maximum number of lines was exceeded.
                    ExtKt.toast("超过最大行数");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the nickname mode disables done for blank input; an empty signature can
                // still be submitted.
                if (type == 0) {
                    doneTv.setEnabled(!contentEt.getText().toString().trim().equals(""));
                }
                // The counter counts raw characters, including newlines, so two lines "a\nb" show
                // "3/100".
                limitTv.setText(contentEt.getText().toString().length() + "/" + maxLength);
            }
        });

        // Loaded after the watcher is attached, so the counter and line cap apply to the starting
        // text too.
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
                finish();
                break;
            case R.id.done_tv:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // Returned untrimmed, with any newlines the user typed.
                intent.putExtra("content", contentEt.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
