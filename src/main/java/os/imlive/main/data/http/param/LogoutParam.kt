/*
 * Gathers the credential and phone fields sent with a logout request, keyed for Gson.
 */
package os.imlive.main.data.http.param

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so callers set only what their login type needs; unset strings are
 * sent as empty strings, not null, and type defaults to 1, phone password login. phoneNum is sent
 * as phoneNumber.
 */
data class LogoutParam(
        @SerializedName("accessToken")
        var accessToken: String = "",

        @SerializedName("QQToken")
        var QQToken: String = "",

        @SerializedName("appId")
        var appId: String = "",

        @SerializedName("code")
        var code: String = "",

        @SerializedName("contryCode")
        var contryCode: String = "",

        @SerializedName("phoneNumber")
        var phoneNum: String = "",

        @SerializedName("smsCode")
        var smsCode: String = "",

        @SerializedName("token")
        var token: String = "",

        /**
         * 1.手机密码登录
         * 2.手机快捷登录
         * 3.微信或qq快捷登录
         */
        @SerializedName("type")
        var type: Int = 1
)
