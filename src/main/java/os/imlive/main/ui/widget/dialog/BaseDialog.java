/*
 * A DialogFragment base class that keeps a static list of its instances that are currently shown.
 * Instances join the list in show() and leave it on any dismiss or teardown path. Its show, hide,
 * resume and cancel-on-outside helpers act only while the host activity is usable, and they catch
 * exceptions instead of throwing. Changes in hidden state and user-visible hint are forwarded to
 * two empty hooks for subclasses.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;

public class BaseDialog extends AppCompatDialogFragment {
  /**
   * The list is shared by every instance and holds strong references. The `contains` check in
   * show() keeps entries unique, and removal is repeated on every exit path so that entries do not
   * linger.
   */
  public static final List<BaseDialog> DIALOG_MAP = new ArrayList<>();

  @Override
  public void dismiss() {
    try {
      DIALOG_MAP.remove(this);
      // dismissAllowingStateLoss does not throw when the host state has already been saved, which
      // makes dismissal after onSaveInstanceState possible.
      dismissAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void dismissWithoutIsShowing() {
    try {
      DIALOG_MAP.remove(this);
      dismissAllowingStateLoss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * This only hides the dialog window. The fragment stays attached and stays in DIALOG_MAP, so
   * resume() can show it again.
   */
  public void hide() {
    try {
      Activity activity = getActivity();
      Dialog dialog = getDialog();
      if (activity != null && !activity.isFinishing() && dialog != null) {
        dialog.hide();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDestroy() {
    try {
      // Removal is repeated in onDetach and onDismiss so that the list is cleaned up whichever
      // callback runs. Removing an instance that is absent changes nothing.
      DIALOG_MAP.remove(this);
    } catch (Exception ignored) {
    }
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    try {
      DIALOG_MAP.remove(this);
    } catch (Exception ignored) {
    }
    super.onDetach();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    try {
      DIALOG_MAP.remove(this);
    } catch (Exception ignored) {
    }
    super.onDismiss(dialog);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      onInvisiableToUser();
    } else {
      onVisiableToUser();
    }
  }

  public void resume() {
    try {
      Activity activity = getActivity();
      Dialog dialog = getDialog();
      if (activity != null && !activity.isFinishing() && dialog != null) {
        dialog.show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
    try {
      Dialog dialog = getDialog();
      Activity activity = getActivity();
      if (activity != null && !activity.isFinishing()) {
        // This applies only while the activity is alive. Any exception, including one from a
        // dialog that has not been created yet, is printed instead of thrown.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (getUserVisibleHint()) {
      onVisiableToUser();
    } else {
      onInvisiableToUser();
    }
  }

  public void show(Context context, @Nullable String tag) {
    // A null context does nothing. A context that is not a FragmentActivity falls back to the
    // activity from FloatingApplication, and a destroyed activity is skipped without showing
    // anything.
    if (context == null) {
    } else if (context instanceof FragmentActivity) {
      FragmentActivity activity1 = (FragmentActivity) context;
      if (!activity1.isDestroyed()) {
        show(activity1.getSupportFragmentManager(), tag);
      }
    } else {
      Activity activity = FloatingApplication.getInstance().getActivity();
      if (activity instanceof FragmentActivity) {
        FragmentActivity activity1 = (FragmentActivity) activity;
        if (!activity1.isDestroyed()) {
          show(activity1.getSupportFragmentManager(), tag);
        }
        return;
      }
      LogUtil.logInfoTagged("BaseDialog", "无法取得FragmentActivity");
    }
  }

  String TAG = "BaseDialog";

  @Override
  public void show(@NonNull FragmentManager manager, @Nullable String tag) {
    try {
      Activity activity = getActivity();
      Dialog dialog = getDialog();
      // Any existing placement of this fragment is removed before super.show adds it again. Only
      // then is the instance recorded in DIALOG_MAP.
      manager.beginTransaction().remove(this).commit();
      super.show(manager, tag);
      if (!DIALOG_MAP.contains(this)) {
        DIALOG_MAP.add(this);
      }
    } catch (Exception e) {
      // Failures are logged under TAG with the message and cause and are not rethrown, so the
      // caller cannot tell that showing failed.
      LogUtil.logErrorThrowable(TAG, e.getMessage(), e.getCause());
    }
  }

  /**
   * These empty hooks are called from onHiddenChanged and setUserVisibleHint, and subclasses
   * override them to react to visibility changes.
   */
  public void onInvisiableToUser() {

  }

  public void onVisiableToUser() {

  }
}
