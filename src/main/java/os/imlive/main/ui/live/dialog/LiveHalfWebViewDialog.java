/*
 * Half-screen web page over the live room, opened by PageRouter for "halfweb" links: the page fills
 * the lower half of the screen and gets the room parameters added to its url.
 */
package os.imlive.main.ui.live.dialog;

import android.os.Bundle;

import os.imlive.main.util.DensityUtil;

public class LiveHalfWebViewDialog extends BaseLiveWebDialog {

    public static LiveHalfWebViewDialog newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        LiveHalfWebViewDialog dialog = new LiveHalfWebViewDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getWebHeight() {
        return DensityUtil.getScreenHeight() / 2;
    }
}
