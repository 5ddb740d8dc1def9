/*
 * One row of the debug screen: a label on the left and a value on the right. The label comes from
 * android:text in the layout; DebugActivity fills the value with setRightText.
 */
package os.imlive.main.ui.debug.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingBar extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SettingBar(Context context) {
        // With null attrs no label is read, so the left text stays empty until setLeftText is
        // called.
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.END);
        // Zero width with weight 1 lets the label take all space the value leaves, pushing the
        // value to the right edge; the value keeps its own wrapped width.
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // The label is read straight from the android namespace, with no styleable. A
            // reference such as @string/x gives a non-zero resource id and wins; otherwise the
            // literal text is used; with neither, the left side stays empty.
            CharSequence label = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
            int labelRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (labelRes != 0) {
                leftView.setText(labelRes);
            } else if (label != null) {
                leftView.setText(label);
            }
        }
    }

    public void setLeftText(CharSequence text) {
        leftView.setText(text);
    }

    public CharSequence getLeftText() {
        return leftView.getText();
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public CharSequence getRightText() {
        return rightView.getText();
    }
}
