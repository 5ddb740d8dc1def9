/*
 * Small span builder: getBuilder starts with a first segment, append adds segments, and each
 * style call applies to the segment added last. into writes the result to a TextView.
 */
package os.imlive.framework.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class RxTextUtils {

    private RxTextUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static final class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int segmentStart;

        Builder(CharSequence first) {
            append(first);
        }

        public Builder append(CharSequence segment) {
            segmentStart = text.length();
            text.append(segment == null ? "" : segment);
            return this;
        }

        /** Colours the segment added last. */
        public Builder setForegroundColor(int color) {
            if (segmentStart < text.length()) {
                text.setSpan(new ForegroundColorSpan(color), segmentStart, text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SpannableStringBuilder create() {
            return text;
        }

        public void into(TextView textView) {
            if (textView != null) {
                textView.setText(text);
            }
        }
    }
}
