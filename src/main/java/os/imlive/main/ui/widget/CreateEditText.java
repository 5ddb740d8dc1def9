/*
 * The single-line input of the edit dialogs (room name and the like): an EditText with a clear
 * icon at its right end that empties the text when tapped. setEditTextDrawable shows the icon
 * only while there is text; the dialog calls it after each change.
 */
package os.imlive.main.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import os.imlive.main.R;

public class CreateEditText extends AppCompatEditText {
    @Nullable
    private Drawable clearDrawable;

    public CreateEditText(Context context) {
        super(context);
        init();
    }

    public CreateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.clear);
        if (clearDrawable != null) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setEditTextDrawable();
    }

    /** Shows the clear icon while the text is not blank, hides it otherwise. */
    public void setEditTextDrawable() {
        Drawable[] current = getCompoundDrawables();
        boolean empty = getText() == null || getText().toString().trim().isEmpty();
        setCompoundDrawables(current[0], current[1], empty ? null : clearDrawable, current[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null && event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null) {
            int start = getWidth() - getPaddingRight() - clearDrawable.getBounds().width();
            if (event.getX() >= start) {
                setText("");
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }
}
