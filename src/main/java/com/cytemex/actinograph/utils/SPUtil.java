/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters
 * for fixed keys: a JSON list of SaveDataHolder records, several display counters, flags, and the
 * install date split into year, month and day. Every setter writes through the one editor made in
 * the constructor and commits synchronously, so the value is on disk when the call returns.
 * Missing keys read as fixed defaults: 0 for counters, -1 for the time and date parts, false for
 * most flags and true for btn1 and btn2. The install date and counters are read and bumped by the
 * date checks in Utils.
 */
package com.cytemex.actinograph.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytemex.actinograph.models.SaveDataHolder;

import java.util.ArrayList;
import java.util.List;

public class SPUtil {
    private SharedPreferences sp;
    /**
     * One editor is reused by every setter, so each commit also flushes any pending edit made
     * through it.
     */
    private SharedPreferences.Editor editor;

    public SPUtil(Context context, String spName) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * A missing or empty key yields a new empty list; otherwise the whole JSON string is parsed on
     * each call.
     */
    public List<SaveDataHolder> getData() {
        String result = sp.getString("record_data", "");
        if (result == null || result.isEmpty())
            return new ArrayList<>();
        return Utils.convertToListDataHolder(result);
    }

    /**
     * True once more than 100 records are saved.
     */
    public boolean isDataFull() {
        // Parses all stored records just to count them: 100 records gives false, 101 gives true.
        return getData().size() > 100;
    }

    /**
     * A null list is stored as "", which getData reads back as an empty list.
     */
    public void setData(List<SaveDataHolder> list) {
        editor.putString("record_data", Utils.convertToStr(list));
        editor.commit();
    }

    public int getCount() {
        return sp.getInt("count", 0);
    }

    public void setCount(int count) {
        editor.putInt("count", count);
        editor.commit();
    }

    public int getKandianCount() { return sp.getInt("KandianCount", 0); }

    public void setKandianCount(int count) {
        editor.putInt("KandianCount", count);
        editor.commit();
    }

    public int getCpCount() { return sp.getInt("CpCount", 0); }

    public void setCpCount(int count) {
        editor.putInt("CpCount", count);
        editor.commit();
    }

    public int getRsplashCount() {
        return sp.getInt("rsplashcount", 0);
    }

    public void setRsplashCount(int count) {
        editor.putInt("rsplashcount", count);
        editor.commit();
    }

    public boolean isAgreePrivacy() {
        return sp.getBoolean("isAgreePrivacy", false);
    }

    public void setIsAgreePrivacy(boolean flag) {
        editor.putBoolean("isAgreePrivacy", flag);
        editor.commit();
    }

    public boolean isFlashPlay() {
        return sp.getBoolean("isFlashPlay", false);
    }

    public void setFlashPlay(boolean flag) {
        editor.putBoolean("isFlashPlay", flag);
        editor.commit();
    }

    public int getChartBannerCount() {
        return sp.getInt("ChartBannerCount", 0);
    }

    public void setChartBannerCount(int count) {
        editor.putInt("ChartBannerCount", count);
        editor.commit();
    }

    public long getApplyStatePerTime() {
        // -1 means no time has been stored yet.
        return sp.getLong("ApplyStatePerTime", -1);
    }

    public void setApplyStatePerTime(long preTime) {
        editor.putLong("ApplyStatePerTime", preTime);
        editor.commit();
    }

    public int getInstallYear() {
        return sp.getInt("InstallYear", -1);
    }

    public void setInstallYear(int year) {
        editor.putInt("InstallYear", year);
        editor.commit();
    }

    public int getInstallMonth() {
        return sp.getInt("InstallMonth", -1);
    }

    public void setInstallMonth(int month) {
        editor.putInt("InstallMonth", month);
        editor.commit();
    }

    public int getInstallDay() {
        return sp.getInt("InstallDay", -1);
    }

    public void setInstallDay(int day) {
        editor.putInt("InstallDay", day);
        editor.commit();
    }

    /**
     * True until all three parts have been written, which Utils.saveInstallData does in one go; a
     * single part still at -1 is enough.
     */
    public boolean isNeedSaveInstallDate() {
        return -1 == getInstallYear() || -1 == getInstallMonth() || -1 == getInstallDay();
    }

    public boolean getBtn1() {
        // Defaults to true, unlike the other flags, so btn1 and btn2 count as on until explicitly
        // set false.
        return sp.getBoolean("btn1", true);
    }

    public void setBtn1(boolean flag) {
        editor.putBoolean("btn1", flag);
        editor.commit();
    }

    public boolean getBtn2() {
        return sp.getBoolean("btn2",true);
    }

    public void setBtn2(boolean flag) {
        editor.putBoolean("btn2", flag);
        editor.commit();
    }

    public boolean getDataSaved() {
        return sp.getBoolean("DataSaved", false);
    }

    public void setDataSaved(boolean flag) {
        editor.putBoolean("DataSaved", flag);
        editor.commit();
    }

    public boolean getCpPoped() {
        return sp.getBoolean("CpPoped",false);
    }

    public void setCpPoped(boolean flag) {
        editor.putBoolean("CpPoped", flag);
        editor.commit();
    }
}
