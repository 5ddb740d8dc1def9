/*
 * An EditText with a clear icon on the right; a touch released over the icon's strip empties the
 * text. dRight holds the icon, which is set from R.mipmap.clear at construction or later by
 * resetDrawable. setEditTextDrawable shows it only while the trimmed text is non-empty. Nothing
 * here calls setEditTextDrawable when the text changes, so callers refresh it themselves.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import os.imlive.main.R;

public class MyEditText extends AppCompatEditText {

	private Drawable dRight;
	private Rect rBounds;
	private Context context;

	public MyEditText(final Context context) {
		super(context);
		this.context = context;
		initEditText();
	}

	private void initEditText() {
		dRight = context.getResources().getDrawable(R.mipmap.clear);
		dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
		setEditTextDrawable();
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if (null != dRight) {
			dRight = null;
		}
		if (null != rBounds) {
			rBounds = null;
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// Only x is tested: the strip is the rightmost dRight-width pixels, whether or not the
		// icon is currently shown. Turning the event into ACTION_CANCEL stops super from treating
		// the release as a click.
		if (dRight != null && event.getAction() == MotionEvent.ACTION_UP) {
			rBounds = dRight.getBounds();
			final int x = (int) event.getX();
			if (x > this.getWidth() - rBounds.width()) {
				setText("");
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
		}
		return super.onTouchEvent(event);
	}

	public void resetDrawable(final int r) {
		dRight = context.getResources().getDrawable(r);
		dRight.setBounds(0, 0, dRight.getMinimumWidth(), dRight.getMinimumHeight());
		setEditTextDrawable();
	}

	@Override
	public void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right,
			final Drawable bottom) {

		// A non-null right drawable replaces dRight, but null leaves it alone, so hiding the icon
		// keeps it for the next show.
		if (right != null) {
			dRight = right;
		}
		super.setCompoundDrawables(left, top, right, bottom);
	}

	public void setEditTextDrawable() {
		if (getText().toString().trim().length() == 0) {
			setCompoundDrawables(null, null, null, null);
		} else {
			setCompoundDrawables(null, null, dRight, null);
		}
	}

	public void setEditTextDrawableGone() {
		setCompoundDrawables(null, null, null, null);
	}

	@SuppressWarnings("unused")
	public MyEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initEditText();
	}

	@SuppressWarnings("unused")
	public MyEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initEditText();
	}
}
