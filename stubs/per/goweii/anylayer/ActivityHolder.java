// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// Tracks the app's live activities so layers created without an activity find the current one.
package per.goweii.anylayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    private static final List<WeakReference<Activity>> sActivities = new ArrayList<>();
    private static ActivityHolder sInstance;
    private static Application sApplication;

    private ActivityHolder() {
    }

    /** Starts tracking the application's activities; a later call for the same application does nothing. */
    public static synchronized void d(@NonNull Application application) {
        if (sApplication != application) {
            sApplication = application;
            sActivities.clear();
            if (sInstance == null) {
                sInstance = new ActivityHolder();
            }
            application.registerActivityLifecycleCallbacks(sInstance);
        }
    }

    /** The most recently created activity that is still alive and not finishing, or null. */
    public static synchronized Activity a() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i).get();
            if (activity == null) {
                sActivities.remove(i);
            } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** The activity behind context, or the current activity when context is not one. */
    @Nullable
    public static Activity resolve(@Nullable Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return a();
    }

    private static synchronized void remove(Activity activity) {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity a = sActivities.get(i).get();
            if (a == null || a == activity) {
                sActivities.remove(i);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        synchronized (ActivityHolder.class) {
            remove(activity);
            sActivities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // the resumed activity becomes the current one
        synchronized (ActivityHolder.class) {
            remove(activity);
            sActivities.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
