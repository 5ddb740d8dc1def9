/*
 * Queues URLs in a process-wide list and opens them one at a time through PageRouter, using a
 * weakly held Fragment. setContext must be called first, because both setUrlDao and jump return
 * silently while no live Fragment is held. After jump opens a URL, no further URL opens until
 * setHavePopup(false) is called.
 */
package os.imlive.main.util;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.data.model.UrlDao;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.ui.PageRouter;

public class HawkListUtil {

    /**
     * Static, so every caller shares the same queue regardless of instance.
     */
    private final static List<String> list = new ArrayList<>();
    private static HawkListUtil instance;
    private boolean havePopup = false;
    private WeakReference<Fragment> mContext;

    private HawkListUtil() {
    }

    public static HawkListUtil getInstance() {
        synchronized (HawkListUtil.class) {
            if (instance == null) {
                instance = new HawkListUtil();
            }
            return instance;
        }
    }

    public void destroy() {
        mContext = null;
    }

    public List<String> getList() {
        return list;
    }

    public boolean isHavePopup() {
        return havePopup;
    }

    public void jump() {
        if (mContext == null) return;
        Fragment context = mContext.get();
        if (context == null) return;
        List<String> list = getList();
        // havePopup acts as a gate: one URL is opened, and the next waits until the flag is
        // cleared.
        if (list == null || list.isEmpty() || isHavePopup()) return;
        setHavePopup(true);
        PageRouter.jump(context, list.get(0));
        list.remove(0);
    }

    public void setContext(Fragment context) {
        this.mContext = new WeakReference<>(context);
    }

    public void setHavePopup(boolean havePopup) {
        this.havePopup = havePopup;
    }

    public void setUrlDao(UrlDao dao) {
        if (mContext == null) return;
        Fragment context = mContext.get();
        if (context == null) return;
        // A URL is queued only when the stored preference for dao.getType() is empty; duplicate
        // URLs are not filtered.
        if (AppConfigSharedPreferences.getAppInfoString(context.getContext(), dao.getType(), "").equals("")) {
            list.add(dao.getUrl());
        }


    }


}
