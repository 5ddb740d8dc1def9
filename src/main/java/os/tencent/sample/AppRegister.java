/*
 * For any broadcast this receiver gets, it creates an IWXAPI through WXAPIFactory with a null app
 * id and then registers an app id with it; it never reads the intent.
 */
package os.tencent.sample;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context,null);
		// 将应用的appId注册到微信
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
	}
}
