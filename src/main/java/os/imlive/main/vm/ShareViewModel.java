/*
 * Keeps share state in a MutableLiveData that callers read through getShareState. Both public
 * Facebook entry points ignore their Fragment or activity argument and pass only the ShareInfo to
 * the one private shareToFacebook. Activity results are routed to onActivityResult.
 */
package os.imlive.main.vm;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.ShareState;

public class ShareViewModel extends ViewModel {

  private MutableLiveData<ShareState> mShareState = new MutableLiveData<>();

  private void shareToFacebook(ShareInfo shareInfo) {
  }


  public MutableLiveData<ShareState> getShareState() {
    return mShareState;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  public void shareToFacebook(Fragment fragment, ShareInfo shareInfo) {
    shareToFacebook(shareInfo);
  }

  public void shareToFacebook(final FragmentActivity activity, final ShareInfo shareInfo) {
    shareToFacebook(shareInfo);
  }

  public void shareToGoogle(FragmentActivity activity, ShareInfo shareInfo) {

  }
}
