/*
 * Paging callback between an audience list dialog and the fragments of its tabs: a tab asks its
 * dialog to load the first page again or to fetch the next page once the list is scrolled to its end.
 */
package os.imlive.main.ui.live.dialog;

public interface OnPageListener {
    /** Reloads the list from its first page. */
    void refresh();

    /** Fetches the page after the last one loaded. */
    void loadMore();
}
