/*
 * Previews one room background image, loaded from the resource string, with an activate button
 * that reports the given id to a registered listener and a quit button that only dismisses. The
 * constructor builds and wires the view tree, but nothing appears until judgeShow attaches it to
 * the window and shows it.
 */
package os.imlive.main.ui.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;

public class RoomBackgroundDetailDialog extends Dialog {

  /**
   * Set only through setOnClickSureListener and read when the activate button is tapped.
   */
  private onClickSureListener listener;
  private final ViewGroup mViewGroup;
  private final Context context;

  public RoomBackgroundDetailDialog(@NonNull Context context, String resource, int id) {
    super(context, R.style.FloatBottomDialog);
    this.context = context;
    mViewGroup = (ViewGroup) LayoutInflater.from(context)
        .inflate(R.layout.dialog_room_background_detail, null);
    mViewGroup.findViewById(R.id.tv_background_detail_active).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The constructor's id is passed back unchanged, and the dialog stays open, so closing it
        // after activation is left to the listener.
        listener.onClickSure(id);
      }
    });
    mViewGroup.findViewById(R.id.tv_background_detail_quit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    GlideLoader.loadLiveImage(context, resource,  mViewGroup.findViewById(R.id.imv_background_detail));
  }

  public void judgeShow() {
    Window window = getWindow();
    if (window != null) {
      // The content view is attached here rather than in the constructor, and only when a window
      // exists; without a window nothing is shown.
      window.setContentView(mViewGroup);
      getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
      WindowManager.LayoutParams params = window.getAttributes();
      params.windowAnimations = R.style.gift_info_dialog_anim_style;
      window.getDecorView().setPadding(0, 0, 0, 0);
      window.setAttributes(params);
      show();
    }
  }


  public void setOnClickSureListener(onClickSureListener listener) {
    this.listener = listener;
  }

  public interface onClickSureListener {

    void onClickSure(int id);
  }
}
