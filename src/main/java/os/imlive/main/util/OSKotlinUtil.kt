/*
 * Maps the device's reported brand to a small integer code. The lower-cased Build.BRAND is
 * compared with each OSType entry's brand string in declaration order. The first exact match
 * supplies the code, and no match yields -1.
 */
package os.imlive.main.util

import android.os.Build
import java.util.Locale

/**
 * 根据手机品牌获取手机类型
 */
object OSKotlinUtil {

    private const val PHONE_XIAOMI = "xiaomi"
    private const val PHONE_NOVA = "nova"// 华为
    private const val PHONE_HUAWEI = "huawei"
    private const val PHONE_OPPO = "oppo"
    private const val PHONE_VIVO = "vivo"
    private const val PHONE_MEIZU = "meizu"// 魅族
    private const val PHONE_HONOR = "honor"// 荣耀
    private const val PHONE_SONY = "sony"// 索尼
    private const val PHONE_SAMSUNG = "samsung"// 三星
    private const val PHONE_LETV = "letv"// 乐视
    private const val PHONE_ONEPLUS = "oneplus"// 一加
    private const val PHONE_SMARTISAN = "smartisan"// 锤子手机
    private const val PHONE_LENOVO = "lenovo"// 联想
    private const val PHONE_LG = "lg"// lg手机
    private const val PHONE_HTC = "htc"// htc手机

    enum class OSType(val brand: String, val type: Int) {
        XIAOMI(PHONE_XIAOMI, 0),
        HUAWEI(PHONE_HUAWEI, 1),
        /**
         * NOVA reuses code 1 from HUAWEI, so both brand strings report the same type.
         */
        NOVA(PHONE_NOVA, 1),
        OPPO(PHONE_OPPO, 2),
        VIVO(PHONE_VIVO, 3),
        MEIZU(PHONE_MEIZU, 4),
        HONOR(PHONE_HONOR, 5),// 荣耀
        SONY(PHONE_SONY, 6),// 索尼
        SAMSUNG(PHONE_SAMSUNG, 7),// 三星
        LETV(PHONE_LETV, 8), // 乐视
        ONEPLUS(PHONE_ONEPLUS, 9)// 一加
        ,
        SMARTISAN(PHONE_SMARTISAN, 10)// 锤子手机
        ,
        LENOVO(PHONE_LENOVO, 11)// 联想
        ,
        LG(PHONE_LG, 12)// lg手机
        ,
        HTC(PHONE_HTC, 13)// htc手机
    }

    /**
     * 获取当前手机类型
     */
    fun getType(): Int {
        for (osType in OSType.values()) {
            // Lowercasing uses Locale.ROOT, so the device language cannot change the result. The
            // match must be exact: a BRAND of "HUAWEI" becomes "huawei" and returns 1, but any
            // extra characters fall through to -1.
            if (Build.BRAND.lowercase(Locale.ROOT) == osType.brand) {
                return osType.type
            }
        }
        // -1 means that none of the listed brands matched.
        return -1
    }
}
