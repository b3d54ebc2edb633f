/*
 * Reads and writes the user's session and app settings as SharedPreferences entries through
 * AppPrefs, under keys starting with "setting_". Compound values such as the current user,
 * community, NIM login, rest schedule and entrance keys are kept as JSON strings and parsed with
 * GsonUtil on every read, so the user-field getters re-read and re-parse storage each time. The
 * rest schedule also has an in-memory copy that isInRestTime fills lazily and setRestList
 * replaces. Two certificate defaults and the device serial live only in memory. clearSession
 * deletes a fixed set of keys on logout.
 */
package com.dalsazo;

import android.os.Build;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dalsazo.kxproprietor.entity.CommunityBean;
import com.dalsazo.kxproprietor.entity.KeyBean;
import com.dalsazo.kxproprietor.entity.RestBean;
import com.dalsazo.kxproprietor.entity.TelBean;
import com.dalsazo.kxproprietor.entity.UserBean;
import com.dalsazo.kxproprietor.utils.DateUtil;
import com.dalsazo.kxproprietor.utils.GsonUtil;
import com.dalsazo.kxproprietor.utils.ListUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserSession {
    /**
     * In-memory copy of the rest schedule; it is refilled from storage only when empty, replaced
     * by setRestList, and left untouched by clearSession.
     */
    private static List<RestBean> restList = new ArrayList<>();
    //未登录时是否允许添加证件的默认值
    private static int defaultCertificateAdd = 0;
    /**
     * Memory only and not persisted; isAllowOtherCertificateAdd falls back to it when no user is
     * stored.
     */
    private static int defaultOtherCertificateAdd = 0;
    /**
     * Filled from Build.SERIAL on first use by getDeviceSerial.
     */
    private static String deviceSerial;

    //<editor-fold desc="Setting">

    public static boolean isFirstOpen() {
        // A missing key reads as true, and clearSession deletes this key, so it reads true again
        // afterwards.
        return AppPrefs.getBoolean("setting_first_open", true);
    }

    public static void setFirstOpen(boolean isFirst) {
        AppPrefs.putBoolean("setting_first_open", isFirst);
    }

    public static String getGtClientId() {
        return AppPrefs.getString("setting_gt_client_id");
    }

    public static void setGtClientId(String clientId) {
        AppPrefs.putString("setting_gt_client_id", clientId);
    }

    public static String getBaseUrl() {
        // Falls back to a built-in default when no URL has been stored.
        return AppPrefs.getString("setting_base_url", "https://wg.property-service.example/");
    }

    public static void setBaseUrl(String url) {
        AppPrefs.putString("setting_base_url", url);
    }

    /**
     * A missing or blank value gives null; otherwise the stored JSON is parsed into LoginInfo. The
     * log line records only whether a value is present, not the value.
     */
    public static LoginInfo getNimLoginInfo() {
        String info = AppPrefs.getString("setting_nim_info", "");
        Log.e("gy", "nim_info present = " + !StringUtils.isAnyBlank(info));
        if (StringUtils.isAnyBlank(info)) {
            return null;
        } else {
            return GsonUtil.fromJson(info, LoginInfo.class);
        }
    }

    public static void setNimInfo(String info) {
        AppPrefs.putString("setting_nim_info", info);
    }

    public static int getUrlType() {
        // Defaults to 1 when unset.
        return AppPrefs.getInt("setting_url_type", 1);
    }

    public static void setUrlType(int type) {
        AppPrefs.putInt("setting_url_type", type);
    }

    public static String getToken() {
        // A missing token returns the literal "token" rather than null, so callers cannot use null
        // to tell that no token is stored.
        return AppPrefs.getString("setting_token", "token");
    }

    public static void setToken(String token) {
        AppPrefs.putString("setting_token", token);
    }

    public static String getExpireTime() {
        return AppPrefs.getString("setting_expire_time");
    }

    public static void setExpireTime(String time) {
        AppPrefs.putString("setting_expire_time", time);
    }

    public static boolean isShowInitHelp() {
        return AppPrefs.getBoolean("setting_show_init_help", true);
    }

    public static void setShowInitHelp(boolean isTour) {
        AppPrefs.putBoolean("setting_show_init_help", isTour);
    }

    public static boolean isAddPerson() {
        return AppPrefs.getBoolean("setting_is_add_person", true);
    }

    public static void setAddPerson(boolean isAddPerson) {
        AppPrefs.putBoolean("setting_is_add_person", isAddPerson);
    }

    public static void setDefaultCertificateAdd(int defaultCertificateAdd) {
        UserSession.defaultCertificateAdd = defaultCertificateAdd;
    }

    public static void setDefaultOtherCertificateAdd(int defaultOtherCertificateAdd) {
        UserSession.defaultOtherCertificateAdd = defaultOtherCertificateAdd;
    }

    public static boolean isRestOpen() {
        return AppPrefs.getBoolean("setting_is_open_rest", false);
    }

    public static void setRestOpen(boolean b) {
        AppPrefs.putBoolean("setting_is_open_rest", b);
    }

    public static boolean isRefreshBill() {
        return AppPrefs.getBoolean("setting_is_refresh_bill", false);
    }

    public static void setRefreshBill(boolean b) {
        AppPrefs.putBoolean("setting_is_refresh_bill", b);
    }

    public static String getPayAmount() {
        // The amount is kept as a string, with "0.0" when unset.
        return AppPrefs.getString("setting_pay_amount", "0.0");
    }

    public static void setPayAmount(String amount) {
        AppPrefs.putString("setting_pay_amount", amount);
    }

    /**
     * A missing or blank value gives a new empty list, never null; each call parses a fresh list
     * from storage.
     */
    public static List<RestBean> getRestList() {
        String returnList = AppPrefs.getString("setting_rest_data");
        if (StringUtils.isAllNotBlank(returnList)) {
            Type listType = new TypeToken<List<RestBean>>() {
            }.getType();
            return GsonUtil.getGson().fromJson(returnList, listType);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The list must not be null, because addAll is called on it. An empty list is stored as "",
     * which getRestList reads back as an empty list.
     */
    public static void setRestList(List<RestBean> list) {
        restList.clear();
        restList.addAll(list);
        AppPrefs.putString("setting_rest_data", ListUtils.isEmpty(list) ? "" : GsonUtil.toJson(list));
    }

    /**
     * Returns false at once when rest mode is off. Otherwise it loads the cache if needed and
     * compares today's weekday name from DateUtil with each entry's week, reading the start and
     * end as "H:mm" parts. For example, with a 12:30–14:00 entry, 13:10 passes the middle check
     * and 12:20 passes none.
     */
    public static boolean isInRestTime() {
        if (!isRestOpen()) {
            return false;
        }
        if (ListUtils.isEmpty(restList)) {
            restList.addAll(getRestList());
        }
        Calendar calendar = Calendar.getInstance();
        String td = DateUtil.getWeekdayName(calendar);
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        int m = calendar.get(Calendar.MINUTE);
        for (int i = 1; i < restList.size(); i++) {
            RestBean restBean = restList.get(i);
            if (StringUtils.equalsNonBlank(td, restBean.getWeek())) {
                String[] start = restBean.getStartTime().split(":");
                String[] end = restBean.getEndTime().split(":");
                // A time part that is not a number makes Integer.valueOf throw
                // NumberFormatException, and a value without ":" fails on index 1.
                int startH = Integer.valueOf(start[0]);
                int startM = Integer.valueOf(start[1]);
                int endH = Integer.valueOf(end[0]);
                int endM = Integer.valueOf(end[1]);
                // When the start and end share an hour, the minute must lie between both bounds.
                // For example, 9:10–9:40 at 9:50 passes the first check on its start minute but
                // fails m <= endM, and the third check fails too, so the result is false.
                if (h == startH && m >= startM && (startH != endH || m <= endM)) {
                    return true;
                } else if (h > startH && h < endH) {
                    return true;
                } else if (h == endH && m <= endM) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<KeyBean> getEntranceGuardList() {
        String returnList = AppPrefs.getString("setting_entrance_guard");
        if (StringUtils.isAllNotBlank(returnList)) {
            Type listType = new TypeToken<List<KeyBean>>() {
            }.getType();
            return GsonUtil.getGson().fromJson(returnList, listType);
        } else {
            return new ArrayList<>();
        }
    }

    public static void setEntranceGuard(List<KeyBean> list) {
        AppPrefs.putString("setting_entrance_guard", ListUtils.isEmpty(list) ? "" : GsonUtil.toJson(list));
    }

    /**
     * Returns null when there is no history, a single-element array when there is no comma, and
     * otherwise the comma-split list.
     */
    public static String[] getPhoneHistory() {
        String history = AppPrefs.getString("setting_history_phone");
        if (StringUtils.isAnyBlank(history))
            return null; //无历史记录
        else if (!history.contains(",")) {
            return new String[]{history};
        }
        return history.split(",");
    }

    /**
     * The first number is stored alone and later ones are appended after a comma. The duplicate
     * check is a substring test on the whole string, so a number contained in a stored one, such
     * as "1380" within "13800", counts as present and is not added.
     */
    public static void saveHistoryPhone(String phone) {
        String history = AppPrefs.getString("setting_history_phone");
        if (StringUtils.isAnyBlank(history)) { //无历史记录
            AppPrefs.putString("setting_history_phone", phone);
            return;
        }
        if (history.contains(phone)) return;
        history += "," + phone;
        AppPrefs.putString("setting_history_phone", history);
    }

    public static int getPayType() {
        return AppPrefs.getInt("setting_pay_type", 1);
    }
    //</editor-fold>

    public static String getOwnerAppCover() {
        // Each getter below returns "" when no user is stored, and calls getCurrentUser twice,
        // parsing the JSON both times.
        return getCurrentUser() != null ? getCurrentUser().getOwnerAppCover() : "";
    }

    public static String getAddress() {
        return getCurrentUser() != null ? getCurrentUser().getAddress() : "";
    }

    public static String getFirstTel() {
        return getCurrentUser() != null ? getCurrentUser().getFirstTel() : "";
    }

    public static String getCompanyId() {
        return getCurrentUser() != null ? getCurrentUser().getCompanyId() : "";
    }

    public static String getFaceImage() {
        return getCurrentUser() != null ? getCurrentUser().getFaceImage() : "";
    }

    public static String getHouseNumber() {
        return getCurrentUser() != null ? getCurrentUser().getHouseNumber() : "";
    }

    public static String getNeteaseToken() {
        return getCurrentUser() != null ? getCurrentUser().getNeteaseToken() : "";
    }

    public static String getPassword() {
        return getCurrentUser() != null ? getCurrentUser().getPassword() : "";
    }

    public static String getPersonNumber() {
        return getCurrentUser() != null ? getCurrentUser().getPersonNumber() : "";
    }

    public static String getPhoneNumber() {
        return getCurrentUser() != null ? getCurrentUser().getPhoneNumber() : "";
    }

    public static CommunityBean getCurrentCommunity() {
        String str = AppPrefs.getString("setting_current_community", "");
        if (StringUtils.isAnyBlank(str)) {
            return null;
        } else {
            // Returns whatever GsonUtil.fromJson produces from the stored JSON; a blank or missing
            // value returns null before parsing.
            return GsonUtil.fromJson(str, CommunityBean.class);
        }
    }

    public static void setCurrentCommunity(String data) {
        AppPrefs.putString("setting_current_community", data);
    }

    /**
     * A blank or missing value gives null, and that null is what all the user-field getters here
     * check.
     */
    public static UserBean getCurrentUser() {
        String str = AppPrefs.getString("setting_current_user", "");
        if (StringUtils.isAnyBlank(str)) {
            return null;
        } else {
            return GsonUtil.fromJson(str, UserBean.class);
        }
    }

    /**
     * Stores the JSON as given; logout passes "", which makes getCurrentUser return null.
     */
    public static void setCurrentUser(String data) {
        AppPrefs.putString("setting_current_user", data);
    }

    /**
     * Returns 0 when no user is stored.
     */
    public static int getUserType() {
        return getCurrentUser() != null ? getCurrentUser().getType() : 0;
    }

    public static String getUserName() {
        return getCurrentUser() != null ? getCurrentUser().getName() : "";
    }

    public static int getCommunityNumber() {
        CommunityBean bean = getCurrentCommunity();
        // Returns -1 when no community is stored.
        return bean == null ? -1 : bean.getCommunityNumber();
    }

    public static String getCommunityName() {
        CommunityBean bean = getCurrentCommunity();
        return bean == null ? "" : bean.getName();
    }

    public static boolean isUserConfirmed() {
        return AppPrefs.getBoolean("setting_user_confirm", false);
    }

    public static void setUserConfirm(boolean isConfirmed) {
        AppPrefs.putBoolean("setting_user_confirm", isConfirmed);
    }

    public static boolean hasEntranceGuard() {
        List<KeyBean> list = getEntranceGuardList();
        // True only when the stored entrance list parses to at least one key.
        return !ListUtils.isEmpty(list) && list.size() != 0;
    }

    /**
     * The stored user's flag decides when a user exists. Otherwise the in-memory default is used,
     * which starts at 0, so the answer is false unless setDefaultCertificateAdd was called with 1.
     */
    public static boolean isAllowCertificateAdd() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getIsAllowCertificateAdd() == 1;
        }
        return defaultCertificateAdd == 1;
    }

    public static boolean isAllowOtherCertificateAdd() {
        if (getCurrentUser() != null) {
            return getCurrentUser().getIsAllowOtherCertificateAdd() == 1;
        }
        return defaultOtherCertificateAdd == 1;
    }

    /**
     * Without a stored user this returns false, with no in-memory fallback.
     */
    public static boolean isAllowAppAdd() {
        return getCurrentUser() != null && getCurrentUser().getIsAllowAPPAdd() == 1;
    }

    public static boolean isAllowPublicity() {
        return getCurrentUser() != null && getCurrentUser().getIsAllowPublicityAccounts() == 1;
    }

    public static boolean isProfileIncomplete() {
        UserBean u = getCurrentUser();
        if (u == null) return true;
        // Incomplete when there is no user, when sex is 0, or when any of birth time, email or
        // work unit is blank.
        return u.getSex() == 0 || StringUtils.isAnyBlank(u.getBirthTime(), u.getEmail(), u.getWorkUnit());
    }

    public static boolean isPropertyPayment() {
        return getCurrentUser() != null && getCurrentUser().getIsPropertyPayment() == 1;
    }

    /**
     * Returns a new list that copies the user's numbers; it is empty when there is no user or no
     * list, and never null.
     */
    public static List<TelBean> getCommunityTelList() {
        List<TelBean> list = new ArrayList<>();
        if (getCurrentUser() != null) {
            list.clear();
            if (ListUtils.isNotEmpty(getCurrentUser().getCommunityTelList())) {
                list.addAll(getCurrentUser().getCommunityTelList());
            }
        }
        return list;
    }

    /**
     * True only with two or more numbers; no user or an empty list gives false.
     */
    public static boolean hasMultipleTels() {
        if (getCurrentUser() == null) {
            return false;
        }
        List<TelBean> list = getCurrentUser().getCommunityTelList();
        if (!ListUtils.isEmpty(list)) {
            return list.size() > 1;
        }
        return false;
    }

    public static void clearSession() {
        // Keys not listed here stay in storage: base URL, URL type, phone history, refresh-bill
        // flag, pay amount and user-confirm flag.
        String[] keys = {"setting_first_open",
                "setting_current_community",
                "setting_nim_info",
                "setting_current_user",
                "setting_gt_client_id",
                "setting_entrance_guard",
                "setting_rest_data",
                "setting_is_open_rest",
                "setting_token",
                "setting_expire_time",
                "setting_show_init_help",
                "setting_is_add_person",
                "setting_pay_type",
                "setting_owner_appCover"
        };
        AppPrefs.remove(keys);
    }

    /**
     * A blank cache is read again from Build.SERIAL on each call until a non-blank value is
     * cached.
     */
    public static String getDeviceSerial() {
        if (StringUtils.isAnyBlank(deviceSerial)) {
            deviceSerial = Build.SERIAL;
        }
        return deviceSerial;
    }
}
