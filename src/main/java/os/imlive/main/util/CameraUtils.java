/*
 * Looks up the sensor orientation of the first camera whose facing matches the argument, using the
 * legacy Camera API.
 */
package os.imlive.main.util;

import android.hardware.Camera;

public final class CameraUtils {

    private CameraUtils() {
    }

    public static int getCameraOrientation(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int index = -1;
        int numbers = Camera.getNumberOfCameras();
        for (int i = 0; i < numbers; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                index = i;
                break;
            }
        }
        // Falls back to 90 when no camera matches or none exist; the break keeps cameraInfo
        // holding the matched camera's data.
        return index < 0 ? 90 : cameraInfo.orientation;
    }
}
