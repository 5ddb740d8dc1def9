/*
 * Checks that the installed package is signed with the expected certificate. The SHA-1 of each
 * signing certificate is read through PackageManager and written as upper-case hex pairs joined by
 * colons ("78:D4:16:..."), the same form as the fingerprint given to the constructor. check() is
 * true only when one of the package's current signing certificates has that fingerprint; it is
 * false when none matches or no signature can be read.
 */
package os.imlive.main.secure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SignCheck {

    private static final String TAG = "SignCheck";

    private final Context mContext;
    private final String mExpected;

    public SignCheck(Context context, String expectedSha1) {
        mContext = context;
        mExpected = expectedSha1 == null ? "" : expectedSha1.trim();
    }

    public boolean check() {
        if (mContext == null || mExpected.isEmpty()) {
            return false;
        }
        List<String> fingerprints = getCertificateSha1();
        if (fingerprints.isEmpty()) {
            Log.e(TAG, "No signing certificate could be read");
            return false;
        }
        for (String fingerprint : fingerprints) {
            if (fingerprint.equalsIgnoreCase(mExpected)) {
                return true;
            }
        }
        Log.e(TAG, "Signing certificate does not match");
        return false;
    }

    /** Fingerprints of the package's current signing certificates; empty when none can be read. */
    public List<String> getCertificateSha1() {
        List<String> result = new ArrayList<>();
        Signature[] signatures = readSignatures();
        if (signatures == null) {
            return result;
        }
        for (Signature signature : signatures) {
            if (signature == null) {
                continue;
            }
            String fingerprint = sha1(signature.toByteArray());
            if (fingerprint != null) {
                result.add(fingerprint);
            }
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    private Signature[] readSignatures() {
        try {
            PackageManager pm = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = info.signingInfo;
                if (signingInfo == null) {
                    return null;
                }
                return signingInfo.hasMultipleSigners()
                        ? signingInfo.getApkContentsSigners()
                        : signingInfo.getSigningCertificateHistory() == null ? null
                        : new Signature[]{lastOf(signingInfo.getSigningCertificateHistory())};
            }
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return info.signatures;
        } catch (Exception e) {
            Log.e(TAG, "Reading the package signature failed", e);
            return null;
        }
    }

    /** The history lists the original certificate first and the current one last. */
    private static Signature lastOf(Signature[] history) {
        return history.length == 0 ? null : history[history.length - 1];
    }

    private static String sha1(byte[] certificate) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate);
            StringBuilder sb = new StringBuilder(digest.length * 3);
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format(Locale.ROOT, "%02X", digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tells the user that the installation is not genuine. The dialog cannot be dismissed except
     * through its button, which closes the activity.
     */
    public void showCheckErrorTips() {
        if (!(mContext instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("安全提示")
                .setMessage("应用签名校验失败，当前安装包可能已被篡改，请从官方渠道下载安装。")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .show();
    }
}
