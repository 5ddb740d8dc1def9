/*
 * Network state check: true when the active network has internet capability.
 */
package os.imlive.main.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class Connection {

    private Connection() {
    }

    /**
     * Each missing piece (context, ConnectivityManager, active network, capabilities) gives false
     * rather than throwing, so false means either no network or no way to tell.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        // Only NET_CAPABILITY_INTERNET is tested, not VALIDATED, so a network that is connected
        // but not yet validated still counts.
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
