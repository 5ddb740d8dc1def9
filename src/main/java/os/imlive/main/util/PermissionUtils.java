/*
 * Checks and requests runtime permissions for camera, location and live audio/video through
 * ContextCompat and ActivityCompat. The has methods only read the current grant state. The check
 * methods request whichever permissions are missing, each group with a fixed request code that the
 * activity's onRequestPermissionsResult has to match, and verifyPermissions then judges the
 * returned grant array. Storage is never checked or requested.
 */
package os.imlive.main.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * @return 默认有权限
     */
    public static boolean hasStoragePermission(Context context) {
        // Always returns true without asking the system, and checkStoragePermission requests
        // nothing, so PERMISSIONS_STORAGE is never read in this class.
        return true;
    }

    public static void checkStoragePermission(Activity activity) {
        // 不申请存储权限
    }

    /**
     * @param context Context
     * @return 是否已授予该权限
     */
    private static boolean hasSelfPermission(Context context, String permission) {
        // A RuntimeException thrown by the check is swallowed and counted as not granted.
        try {
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    /**
     * Every listed permission must be granted. With no arguments the loop never runs and the
     * result is true.
     */
    public static boolean hasSelfPermissions(Context context,String...permissions){
        for (String permission : permissions) {
            if (!hasSelfPermission(context,permission)){
                return false;
            }
        }

        return true;
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks CAMERA alone; checkStorageCameraPermission requests that single permission with code
     * 1301.
     */
    public static boolean hasStorageCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private static String[] PERMISSIONS_STORAGE_CAMERA = {
            Manifest.permission.CAMERA
    };

    public static void checkStorageCameraPermission(Activity activity) {
        if (!hasStorageCameraPermission(activity)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE_CAMERA,
                    1301);
        }
    }

    private static String[] PERMISSIONS_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 用于定位
     */
    public static boolean hasLocationPermission(Context context) {
        // Both fine and coarse location must be granted; either one alone returns false.
        int checkLocationFineResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int checkLocationCoarseLocationResult = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        return checkLocationFineResult == PackageManager.PERMISSION_GRANTED &&
                checkLocationCoarseLocationResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否有定位权限
     */
    public static void checkLocationPermission(Activity activity) {
        // Requests both location permissions together with code 1302, even when only one of them
        // is missing.
        if (!hasLocationPermission(activity)) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_LOCATION,
                    1302);
        }
    }

    /**
     * An empty array counts as denied; the grant callback delivers one when the request is
     * interrupted. Otherwise every entry must be PERMISSION_GRANTED, so a single denial returns
     * false.
     */
    public static boolean verifyPermissions(int... grantResults) {
        // At least one result must be checked.
        if (grantResults.length < 1) {
            return false;
        }
        // Verify that each required permission has been granted, otherwise return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否有直播的权限
     */
    public static boolean hasLivePermission(Context context) {
        int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        int videoPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

        return audioPermission == PackageManager.PERMISSION_GRANTED &&
                videoPermission == PackageManager.PERMISSION_GRANTED;
    }


    public static boolean hasLiveLianMaiPermission(Context context) {
        // Checks RECORD_AUDIO alone, while hasLivePermission also requires CAMERA.
        int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);

        return audioPermission == PackageManager.PERMISSION_GRANTED;
    }

    //1303
    public static void checkLiveLianMaiPermission(Activity context) {
        try {
            // The list can only ever hold RECORD_AUDIO, and no request is sent when it stays
            // empty. Any exception is caught and dropped.
            List<String> permissionList = new ArrayList<>();
            int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);

            if (audioPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (permissionList.size() > 0) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                ActivityCompat.requestPermissions(context, permissions,
                        1303);
            }
        }catch (Exception e){}
    }

    //1303
    public static void checkLivePermission(Activity context) {
        try {
            // Collects only the missing permissions: with audio granted and camera denied the
            // request is just [CAMERA], and with both granted no request is sent. Any exception is
            // caught and dropped.
            List<String> permissionList = new ArrayList<>();
            int audioPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            int videoPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);

            if (audioPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (videoPermission != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (permissionList.size() > 0) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                ActivityCompat.requestPermissions(context, permissions,
                        1303);
            }
        }catch (Exception e){}
    }

}
