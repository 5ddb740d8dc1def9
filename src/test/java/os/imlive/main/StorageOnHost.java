package os.imlive.main;

import android.os.StatFs;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The phone's storage on the JVM host (shadow named in robolectric.properties): Robolectric's StatFs tells
 * 0 bytes free for each path no test registered, and OkDownload, which checks the free space before it
 * writes a download of known length, would refuse each one; here StatFs tells the free space of the host's
 * disk that holds the app's files (the temporary folder), as a phone tells its own.
 */
@Implements(StatFs.class)
public class StorageOnHost extends ShadowStatFs {
    @Implementation
    @Override
    protected long getAvailableBytes() {
        return new File(System.getProperty("java.io.tmpdir")).getUsableSpace();
    }
}
