package os.imlive.main.msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The texts a screen shows: finds a TextView by its text under a screen's view, or in the rows of its lists. */
public final class ScreenTexts {
    private ScreenTexts() {
    }

    /** True if a shown TextView under root has exactly this text. */
    public static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /**
     * True if a row of the list's adapter, bound as the list binds it, shows the text (rows are bound
     * into fresh holders, so this does not depend on the list's laid-out height).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static boolean rowShows(View list, String text) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        if (adapter == null) {
            return false;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (shows(holder.itemView, text)) {
                return true;
            }
        }
        return false;
    }

    /** The laid-out row of the list that shows the text, or null. */
    public static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** True if any list under root has a bound row showing the text. */
    public static boolean anyRowShows(View root, String text) {
        if (root instanceof RecyclerView && rowShows(root, text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (anyRowShows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The TextView under root whose text equals the text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
