/*
 * Keeps the customer-service contacts (CustomerInfo) the splash screen fetches, in their own KV
 * store, so the settings, income and logout pages can show them offline.
 */
package os.imlive.main.data.repository;

import android.content.Context;

import os.imlive.main.data.model.CustomerInfo;

public class CustomerInfoSharedPreferences {

    public static String CUSTOMER_WECHAT = "customer_wechat";
    public static String CUSTOMER_EMAIL = "customer_email";
    public static String CUSTOMER_PHONE = "customer_phone";

    public static String sharedPreference = "_customer_info";

    /**
     * A null info leaves the stored contacts unchanged; null fields are stored as empty text.
     */
    public static void setCustomerInfo(CustomerInfo info) {
        if (info == null) {
            return;
        }
        KV.setAppInfoString(sharedPreference, CUSTOMER_WECHAT, info.getWechat() == null ? "" : info.getWechat());
        KV.setAppInfoString(sharedPreference, CUSTOMER_EMAIL, info.getEmail() == null ? "" : info.getEmail());
        KV.setAppInfoString(sharedPreference, CUSTOMER_PHONE, info.getPhone() == null ? "" : info.getPhone());
    }

    public static String getCustomerInfoWechat(Context context) {
        return KV.getAppInfoString(sharedPreference, CUSTOMER_WECHAT, "");
    }

    public static String getCustomerInfoEmail(Context context) {
        return KV.getAppInfoString(sharedPreference, CUSTOMER_EMAIL, "");
    }

    public static String getCustomerInfoPhone(Context context) {
        return KV.getAppInfoString(sharedPreference, CUSTOMER_PHONE, "");
    }

    public static void clear() {
        KV.clear(sharedPreference);
    }
}
