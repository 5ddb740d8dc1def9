/*
 * One-shot device location with the platform LocationManager. startLocation uses the freshest
 * last-known fix from GPS or network when it is recent, otherwise asks the network (or GPS)
 * provider for a single update. The fix is turned into a city name with Geocoder on a worker
 * thread and reported to the registered AddressCallback on the main thread; a city that cannot be
 * resolved is reported as "". Nothing is reported without location permission or an enabled
 * provider. The instance is shared app-wide; getInstance(context, callback) also registers the
 * callback and cleareAddressCallback removes it.
 */
package os.imlive.main.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

public class LocationUtils {

    private static final String TAG = "LocationUtils";

    /** After the user declines, the permission dialog is not shown again for 48 hours. */
    public static final long REQUEST_LOCATION_PERMISSION_TIME_INTERVAL = 48L * 60 * 60 * 1000;

    /** A last-known fix younger than this is used instead of asking for a new one. */
    private static final long FRESH_FIX_MS = 10L * 60 * 1000;

    /**
     * Arguments come as longitude then latitude, the reverse of the order Geocoder and Location
     * getters are called in below.
     */
    public interface AddressCallback {
        void onGetAddress(String city, double longitude, double latitude);
    }

    /**
     * volatile lets getInstance's double-checked locking see a fully built instance from any
     * thread without taking the lock each time.
     */
    private static volatile LocationUtils sInstance;

    /**
     * The application context is kept because the instance lives app-wide, so it never holds on to
     * the Activity that first asked for it.
     */
    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AddressCallback mCallback;
    /**
     * At most one outstanding single-update request. Its listener runs on the main looper, so it
     * is only read and replaced on the main thread.
     */
    private LocationListener mPendingListener;

    /**
     * getSystemService can return null, which is why every method checks mLocationManager before
     * use.
     */
    private LocationUtils(Context context) {
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A null context gives null only before the first instance exists; after that the context
     * argument is ignored.
     */
    public static LocationUtils getInstance(Context context) {
        if (sInstance == null) {
            if (context == null) {
                return null;
            }
            synchronized (LocationUtils.class) {
                if (sInstance == null) {
                    sInstance = new LocationUtils(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback; only one callback receives results at a time.
     */
    public static LocationUtils getInstance(Context context, AddressCallback callback) {
        LocationUtils utils = getInstance(context);
        if (utils != null) {
            utils.mCallback = callback;
        }
        return utils;
    }

    public void setAddressCallback(AddressCallback callback) {
        mCallback = callback;
    }

    /** Drops the callback and any location request still waiting for a fix. */
    @SuppressLint("MissingPermission")
    public void cleareAddressCallback() {
        // The geocoder thread's result reads mCallback only when it runs, so clearing here also
        // drops a city still being resolved.
        mCallback = null;
        if (mPendingListener != null && mLocationManager != null) {
            mLocationManager.removeUpdates(mPendingListener);
        }
        mPendingListener = null;
    }

    /**
     * Either fine or coarse permission is enough.
     */
    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (mLocationManager == null || !hasPermission()) {
            Log.w(TAG, "no location permission or service");
            return;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!mLocationManager.isProviderEnabled(provider)) {
                continue;
            }
            Location last = mLocationManager.getLastKnownLocation(provider);
            // The newest fix wins. GPS is checked first and the comparison is strict, so on equal
            // times the GPS fix is kept.
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        // For example, a fix taken 3 minutes ago is resolved at once, while one 15 minutes old
        // falls through to a fresh request.
        if (best != null && System.currentTimeMillis() - best.getTime() < FRESH_FIX_MS) {
            resolve(best);
            return;
        }
        // Network is preferred for the new request; GPS is used only when network is off.
        String provider = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER
                : mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            // With no provider enabled, a stale fix found above is still reported rather than
            // nothing.
            if (best != null) {
                resolve(best);
            } else {
                Log.w(TAG, "no location provider enabled");
            }
            return;
        }
        // Repeated startLocation calls replace the pending request instead of stacking listeners
        // that would each report.
        if (mPendingListener != null) {
            mLocationManager.removeUpdates(mPendingListener);
        }
        mPendingListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The request asks for continuous updates, so removing the listener after the
                // first fix makes it one-shot.
                mLocationManager.removeUpdates(this);
                // A replaced listener firing late must not clear the newer pending one.
                if (mPendingListener == this) {
                    mPendingListener = null;
                }
                resolve(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Zero time and distance let the first fix arrive as soon as possible. The main looper
        // keeps callbacks on the thread that owns mPendingListener.
        mLocationManager.requestLocationUpdates(provider, 0L, 0f, mPendingListener, Looper.getMainLooper());
    }

    private void resolve(final Location location) {
        if (location == null) {
            return;
        }
        // Geocoder lookups block on I/O, so they run on their own thread, one per resolve call.
        new Thread(() -> {
            String city = "";
            if (Geocoder.isPresent()) {
                try {
                    @SuppressWarnings("deprecation")
                    List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // The locality (city) is preferred, then the admin area (province); if
                        // both are missing, the city stays "".
                        city = !TextUtils.isEmpty(address.getLocality()) ? address.getLocality()
                                : address.getAdminArea() == null ? "" : address.getAdminArea();
                    }
                } catch (Exception e) {
                    // Any geocoder exception, such as no network or an out-of-range coordinate,
                    // still reports the coordinates with city "".
                    Log.w(TAG, "geocoding failed: " + e);
                }
            }
            final String result = city;
            mMainHandler.post(() -> {
                // The callback is read at delivery, so one set or cleared while geocoding decides
                // who receives the result.
                AddressCallback callback = mCallback;
                if (callback != null) {
                    callback.onGetAddress(result, location.getLongitude(), location.getLatitude());
                }
            });
        }, "location-geocoder").start();
    }
}
