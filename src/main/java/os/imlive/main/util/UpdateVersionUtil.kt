package os.imlive.main.util

import android.content.Context
import android.content.Intent
import android.net.Uri

class UpdateVersionUtil {
    companion object {

        /**
         * ------------------------------------------------------------------------------
         * 跳转各大应用商店 指定下载本应用页面 直接跳转地址
         * -----------------------------------------------------------------------------
         */
        private fun packageUrl(packageName: String, defaultUrl: String): String {
            // Starts at defaultUrl, so any channel not listed below, including an empty one, opens
            // the default page; e.g. "miyu_oppo" has no URL here and falls through to defaultUrl.
            var url = defaultUrl
            when (packageName) {
                //HW
                "miyu_hw" -> url = "https://appgallery.huawei.com/app/C105175937"
                //SOUGOU
                "miyu_sougou" -> url = "http://as.sogou.com/detail?docid=-1402873174134587420"
                // QQ
                "miyu_qq" -> url =
                    "https://webcdn.m.qq.com/webapp/homepage/index.html#/appDetail?apkName=os.imlive.main"
                //QIHOO
                "miyu_help360" -> url = "https://zhushou.360.cn/detail/index/soft_id/4638432"
                //小米
                "miyu_mi" -> url = "https://app.mi.com/details?id=os.imlive.main"
            }
            return url
        }

        fun isAvilible(context: Context, marketPkg: String): Boolean {
            val packageManager = context.packageManager
            // Flag 0 asks for no extra package details; only package names are compared, by an
            // exact, case-sensitive match against the whole installed list.
            val pinfo = packageManager.getInstalledPackages(0)
            val pName = mutableListOf<String>()
            for (i in pinfo.indices) {
                val s = pinfo[i].packageName
                pName.add(s)
            }
            return pName.contains(marketPkg)
        }

        //按渠道打开对应应用商店的下载页地址，没有匹配的渠道则打开默认地址
        fun jumpToUrl(context: Context, packageName: String, defaultUrl: String) {
            val uri = Uri.parse(packageUrl(packageName, defaultUrl))
            // Unlike in launchAppDetail, nothing is caught here, so a URI that no app can view
            // throws ActivityNotFoundException to the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        fun matchingChannel(channelName: String): String {
            // Unknown channels return an empty string; passed as marketPackage to launchAppDetail,
            // that leaves the intent unbound, so the system picks any market handler.
            var packageName = ""
            when (channelName) {
                //三星
                "miyu_samsung" -> packageName = "com.sec.android.app.samsungapps"
                //华为
                "miyu_hw" -> packageName = "com.huawei.appmarket"
                //小米
                "miyu_mi" -> packageName = "com.xiaomi.market"
                //OPPO
                "miyu_oppo" -> packageName = "com.oppo.market"
                // vivo
                "miyu_vivo" -> packageName = "com.oppo.market"
                //联想
                "miyu_lenovo" -> packageName = "com.lenovo.leos.appstore"
                //百度
                "miyu_baidu" -> packageName = "com.baidu.appsearch"
                //QQ 应用宝
                "miyu_qq" -> packageName = "com.tencent.android.qqdownloader"
                //GOOGLE
                "miyu_google" -> packageName = "com.android.vending"
                //魅族
                "miyu_mz" -> packageName = "com.meizu.mstore"
                //360
                "miyu_help360" -> packageName = "com.qihoo.appstore"
                //搜狗
                "miyu_sougou" -> packageName = "com.sogou.androidtool"
            }
            return packageName
        }

        fun launchAppDetail(
            mContext: Context, marketPackage: String?, packageName: String
        ) {
            try {
                // An empty app id returns at once without starting anything.
                if (packageName.isEmpty()) return
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (!marketPackage.isNullOrEmpty()) intent.setPackage(marketPackage)
                // NEW_TASK lets a non-activity context, such as the application, start the store
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mContext.startActivity(intent)
            } catch (e: Exception) {
                // A missing store app or any other launch failure is only logged.
                e.printStackTrace()
            }

        }
    }
}
