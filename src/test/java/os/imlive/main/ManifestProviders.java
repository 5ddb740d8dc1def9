package os.imlive.main;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What a phone does for the app's process before the app runs: it creates each content provider that the app's
 * (merged) manifest declares and attaches it, so a library that takes its context from its provider (OkDownload)
 * has it. Robolectric installs none of them by itself; a provider that the manifest doesn't declare stays absent.
 */
public final class ManifestProviders {
    private ManifestProviders() {
    }

    /** Creates and attaches every provider that the app's manifest declares. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            try {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the manifest names a provider that isn't there: " + provider.name, e);
            }
        }
    }
}
