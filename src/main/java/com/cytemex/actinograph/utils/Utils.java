/*
 * Static helpers for the app: click debouncing, a timestamp string, toasts, an integer pattern
 * check, JSON conversion of SaveDataHolder lists for SPUtil, screen and dp/px maths, and
 * date-gated display checks. isDuringSpecificTime and isShowCp both read and write SPUtil
 * counters, so every call that returns true also uses up a turn. Calling them more than once per
 * display therefore changes later answers.
 */
package com.cytemex.actinograph.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytemex.actinograph.models.SaveDataHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class Utils {
	public final static int REQUEST_CODE = 111;
	public final static int REQUEST_IMAGE = 112;
	/**
	 * A single timestamp shared by every caller of isFastDoubleClick, so a tap on one button can
	 * block a tap on another.
	 */
	private static long lastClickTime = 0L;
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A rejected click does not move lastClickTime: taps at 0, 500 and 1000 ms give false,
		// true, false, because the third is measured from 0. A gap of 0 ms counts as not fast.
		if (0L < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	public static String getCurTime() {
		Calendar calendar = Calendar.getInstance();
		// The time zone is fixed at UTC+8 whatever the device setting.
		TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
		calendar.setTimeZone(tz);
		String year = String.valueOf(calendar.get(Calendar.YEAR));
		boolean isAm = (calendar.get(Calendar.AM_PM) == Calendar.AM);
		// HOUR runs 0 to 11, so adding 12 after noon gives 24-hour form: 3 PM gives 15 and 12 noon
		// (HOUR 0, PM) gives 12.
		int hour = isAm ? calendar.get(Calendar.HOUR) : calendar.get(Calendar.HOUR) + 12;
		// The year is spliced into the format string; MONTH is zero-based, hence +1, giving
		// year-MM-dd_HH:mm:ss.
		return String.format(year + "-%02d-%02d_%02d:%02d:%02d",
				calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH),
				hour,
				calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND));
	}
	
	public static void popLongShow(Context context, String msg) {
		Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
		toast.setText(msg);
		toast.show();
	}
	
	public static void popShortShow(Context context, String msg) {
		Toast toast = Toast.makeText(context, "",Toast.LENGTH_SHORT);
		toast.setText(msg);
		toast.show();
	}
	
	public static boolean isInteger(String value) {
	    // An optional sign followed by zero or more digits: "-12" matches, "12a" does not, and ""
	    // and "+" also match.
	    return Pattern.compile("^[-\\+]?[\\d]*$").matcher(value).matches();
	}
	
	public static String convertToStr(List<SaveDataHolder> listDataHolder) {
		// A null list becomes "", which SPUtil.getData reads as no records.
		if (listDataHolder == null)
			return "";
		Gson gson = new Gson();
		return gson.toJson(listDataHolder);
	}

	public static List<SaveDataHolder> convertToListDataHolder(String result) {
		// Returns null on empty input, whereas SPUtil.getData returns an empty list for that case
		// itself.
		if (result.isEmpty())
			return null;
		Gson gson = new Gson();
		return gson.fromJson(result, new TypeToken<List<SaveDataHolder>>(){}.getType());
	}

	/**
	 * True only if today falls in MyConfig's year and month with the day in getDay1..getDay2
	 * inclusive, and the install date is unsaved or is today. Then the counter for the type must
	 * be below 16: 15 becomes 16 and returns true, 16 returns false. Months here and in the stored
	 * install date are Calendar's zero-based values.
	 */
	public static boolean isDuringSpecificTime(SPUtil sp, String type) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (MyConfig.getYear() == year &&
				MyConfig.getMonth() == month &&
				day >= MyConfig.getDay1() && day <= MyConfig.getDay2()) {
			if (sp.isNeedSaveInstallDate() || (
					year == sp.getInstallYear() &&
							month == sp.getInstallMonth() &&
							day == sp.getInstallDay())) {
				// should show
				if (type.equals("splash")) {
					int count = sp.getRsplashCount();
					if (count < 16) {
						sp.setRsplashCount(count + 1);
						return true;
					}
				} else if (type.equals("main_bottom_banner")) {
					int count = sp.getCount();
					if (count < 16) {
						sp.setCount(count + 1);
						return true;
					}
				} else if (type.equals("chart_banner")) {
					int count = sp.getChartBannerCount();
					if (count < 16) {
						sp.setChartBannerCount(count + 1);
						return true;
					}
				} else if (type.equals("kandian")) {
					int count = sp.getKandianCount();
					if (count < 16) {
						sp.setKandianCount(count + 1);
						return true;
					}
				} else if (type.equals("dialog")) {
					// "dialog" shares the kandian counter, so together the two types get 16 true
					// results.
					int count = sp.getKandianCount();
					if (count < 16) {
						sp.setKandianCount(count + 1);
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isShowCp(SPUtil sp) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int count = sp.getCpCount();
		int result = 0;
		// On a listed date the counter always goes up and the result is true when the old count
		// was even, so displays alternate. Months are zero-based.
		if ((0 == month && 1 == day) ||
				(2026 == year && 1 == month && (16 == day || 17 == day)) ||
				(4 == month && (24 == day || 31 == day)) ||
				(5 == month && (1 == day || 17 == day || 18 == day)) ||
				(7 == month && 8 == day) ||
				(9 == month && (24 == day || 31 == day)) ||
				(10 == month && (10 == day || 11 == day)) ||
				(11 == month && 12 == day)) {
			result = count + 1;
			sp.setCpCount(result);
			if (0 == count % 2)
				return true;
		} else
			result = count;
		// From hour 0 to 2 the counter goes up again. Example: on a listed date at hour 1 with
		// count 1, result 2 is stored (odd, no return), then 3 is stored and 2 is even, so true.
		// On an unlisted day at hour 10 nothing is written.
		if (hour <= 2) {
			sp.setCpCount(result + 1);
			if (0 == result % 2)
				return true;
		}
		return false;
	}

	/**
	 * Stores Calendar's own field values, including the zero-based month, which is the form
	 * isDuringSpecificTime compares against.
	 */
	public static void saveInstallData(SPUtil sp) {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		sp.setInstallYear(year);
		sp.setInstallMonth(month);
		sp.setInstallDay(day);
	}

	public static <T> ArrayList<T> castList(Object obj, Class<T> clazz)
	{
		ArrayList<T> result = new ArrayList<T>();
		// Returns null for anything that is not an ArrayList, including null. clazz.cast throws
		// ClassCastException on a mismatched element and passes null elements through.
		if(obj instanceof ArrayList<?>)
		{
			for (Object o : (List<?>) obj)
			{
				result.add(clazz.cast(o));
			}
			return result;
		}
		return null;
	}

	public static int getScreenWidthDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;
		// Pixels divided by density, truncated: 1080 px at density 3.0 is 360 dp.
		return (int)(dm.widthPixels / density);
	}
	
	public static int getScreenHeightDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float density = dm.density;
		return (int)(dm.heightPixels / density);
	}

	public static int getSplashLogoDp(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int logoW = 126;
		float density = dm.density;
		// Treats 126 as pixels and converts it to dp: at density 3.0 this gives 42.
		return (int) (logoW / density);
	}

	public static int dip2px(Context context, float dipValue) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		final float scale = dm.density;
		// Adding 0.5 before the cast rounds positive values to nearest: 10 dp at density 2.75
		// gives 27.5 + 0.5, which is 28 px.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		final float scale = dm.density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static boolean isHolidayShowMainBanner() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// False only from day 13 to the end of month index 7 in that one year; every other day
		// gives true.
		if (2023 == year && 7 == month && day >= 13)
			return false;
		return true;
	}

	public static boolean isHolidayShowChartBanner() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if (2023 == year && 7 == month && day >= 13)
			return false;
		return true;
	}

	/**
	 * Always true; no date or stored state is consulted.
	 */
	public static boolean isUseNewPolicy() {
		return true;
	}
	
}
