/*
 * Static helpers used across the SDK. They pick a request code between 1000 and 1010, build a
 * URL-encoded query string from a Bundle, read an HTTP response or a reader into one string, pick
 * a network error message from the active connection type, split a timestamp into display fields,
 * and map the text "null" to null. The only shared state is the last-code counter in SDKConstants
 * and the static formatter fields, which each date call overwrites.
 */
package com.dalnevik.gravysdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.dalnevik.gravysdk.R;
import com.dalnevik.gravysdk.core.client.SDKConstants;
import com.dalnevik.gravysdk.core.error.NetworkServiceException;

import cz.msebera.android.httpclient.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

public final class Utils {
	/**
	 * Each date call replaces these with new formatters, so they hold only the ones built by the
	 * most recent call.
	 */
	private static SimpleDateFormat timeFormat;
	private static SimpleDateFormat dayOfMonthFormat;
	private static SimpleDateFormat dayOfWeekFormat;
	private static SimpleDateFormat amPmFormat;
	private static SimpleDateFormat monthFormat;
	private static SimpleDateFormat yearFormat;
	
	/**
	 * Returns a code that differs from the last one handed out and stores it as the new last code.
	 * The first call, when the last code is still -1, takes any of 1000–1009. Later calls try up
	 * to ten random picks in that range.
	 */
	public static final int getRamdomResultCode() {
		int result = SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE;
		Random randomGenerator = new Random(System.currentTimeMillis());
		if(SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE == -1) {
			result = randomGenerator.nextInt(10)+1000;
			SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE = result;
		} else {
			boolean isRandomPicked = false;
			for (int i = 0; i < 10; i++ ) {
			  result = randomGenerator.nextInt(10)+1000;
			  if(result != SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE) {
				  
				  isRandomPicked = true;
				  SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE = result;
				  break;
			  }
			}
			// No new code after 10 tries: step the last code forward, wrapping back to 1000
			if(!isRandomPicked) {
				result = SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE;
				// Example: if ten picks all repeat a last code of 1004, the result is 1005; a last
				// code of 1010 wraps to 1000.
				if(SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE < 1000+10) {
					SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE = result = SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE+1;
				} else {
					SDKConstants.ReqeustCodes.PENDING_INTENT_LAST_CODE = result = 1000;
				}
			}
		}
        return result;
    }
	
	/**
	 * Builds "?k1=v1&k2=v2" in the bundle's key order, leaving keys as they are. Each value is
	 * turned into text by string concatenation and URL-encoded as UTF-8, so a null value becomes
	 * "null" and "a b" becomes "a+b". An empty bundle yields an empty string.
	 */
	public static final String prepareEncodedQueryString(Bundle data) {
		StringBuilder queryStringBuilder = new StringBuilder();
		queryStringBuilder.append("");
		Set<String> keys = data.keySet();
		for (String key : keys) {
			Object val = data.get(key);
			try {
				queryStringBuilder.append(key).append("=").append(URLEncoder.encode(val + "", "UTF-8")).append("&");
			} catch (UnsupportedEncodingException e) {
				Log.getLog().e("Utils", "prepareEncodedQueryString UnsupportedEncodingException", e);
			}
		}
		// Example: the pairs "a=1&b=2&" become "?a=1&b=2", with "?" prepended and the trailing "&"
		// removed.
		if(queryStringBuilder.length()>0) {
			queryStringBuilder.insert(0, "?");
		    queryStringBuilder.deleteCharAt(queryStringBuilder.length()-1);
		}
		return queryStringBuilder.toString();
	}
	
	/**
	 * Reads the entity content as UTF-8 line by line and joins the lines without their line
	 * breaks, so "a\nb" comes back as "ab". Read failures surface as a NetworkServiceException
	 * carrying only the original message. Failures while closing are only logged, and the text is
	 * still returned.
	 */
	public static final String convertResponseToString(HttpResponse response) throws Exception { 
		String res = ""; 
		StringBuffer buffer = new StringBuffer(); 
		InputStream inputStream = null; 
		BufferedReader bufferedReader = null;
		try { 
			inputStream =  response.getEntity().getContent(); 
			bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8")); 
			String currentLine = ""; 
			while ((currentLine = bufferedReader.readLine()) != null) { 
				buffer.append(currentLine); 
			} 
			res = buffer.toString(); 
		} catch (IllegalStateException e) { 
			throw new NetworkServiceException(e.getMessage());
		} catch (IOException e) { 
			throw new NetworkServiceException(e.getMessage());
		} finally { 
			try 
			{ 
				if(inputStream != null) 
				{ 
					inputStream.close(); 
				} 
				if(bufferedReader != null) 
				{ 
					bufferedReader.close(); 
				} 
			} 
			catch(Exception e) {
				Log.getLog().e("Utils", "convertResponseToString", e, null);
			}
		} 
		return res; 
	}
	
	/**
	 * Starts from the generic network error text and switches to the Wi-Fi or mobile-data text
	 * when the active network is of that type. With no active network, another network type, or
	 * any exception, the generic text is returned.
	 */
	public static final String getErrorMessage(Context context) {
		String message = context.getString(R.string.error_network_message);
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
			if(activeNetInfo != null) {
				if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					message = context.getString(R.string.error_wifi_unavailable);
					Log.getLog().i("Utils", "getErrorMessage"+message, null);
				} else if(activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					message = context.getString(R.string.error_gprs_unavailable);
					Log.getLog().i("Utils", "getErrorMessage"+message, null);
				}
			} else {
				Log.getLog().i("Utils", "getErrorMessage NetworkInfo is null", null);
			}
		} catch (Exception e) {
			Log.getLog().e("Utils", "getErrorMessage", e, null);
		}
		return message;
	}
	
	/**
	 * Same line joining and error mapping as the HttpResponse overload, but for a reader supplied
	 * by the caller, which this method closes when done, even after a failure.
	 */
	public static final String convertResponseToString(final BufferedReader bufferedReader) throws Exception {
		StringBuffer buffer = new StringBuffer();
		try {
			String currentLine = "";
			while ((currentLine = bufferedReader.readLine()) != null) {
				buffer.append(currentLine);
			} 
		} catch (IllegalStateException e) {
			throw new NetworkServiceException(e.getMessage());
		} catch (IOException e) {
			throw new NetworkServiceException(e.getMessage());
		} finally {
			try {
				if(bufferedReader != null) {
					bufferedReader.close();
				}
			} catch(Exception e) {
				Log.getLog().e("Utils", "convertResponseToString", e, null);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Returns six strings in the default time zone and locale: [0] 12-hour time, [1] AM/PM marker,
	 * [2] weekday, [3] two-digit day of month, [4] month, [5] four-digit year. The flag picks full
	 * weekday and month names ("EEEE", "MMMM") over the short ones.
	 */
	public static final String[] getTime_And_AM_PM(final long timeInMillis, final boolean useLongDayMonthFormat) {
		String data[] = new String[6];
		data[0] = "";
		data[1] = "";
		data[2] = "";
		data[3] = "";
		data[4] = "";
		data[5] = "";
		
		Date date = new Date(timeInMillis);
		timeFormat = new SimpleDateFormat("hh:mm");
		String time = timeFormat.format(date);
		// Example: "09:05" becomes "9:05". Because hh only yields 01 to 12, the hour never becomes
		// empty.
		time = time.replaceFirst("^0*", "");
		
		amPmFormat = new SimpleDateFormat("a");
		String amPM = amPmFormat.format(date);
		
		String dayOfWeek = null;
		if(useLongDayMonthFormat) {
			dayOfWeekFormat = new SimpleDateFormat("EEEE");
		} else {
			dayOfWeekFormat = new SimpleDateFormat("EEE");
		}
		dayOfWeek = dayOfWeekFormat.format(date);
		
		String dayOfMonth = null;
		dayOfMonthFormat = new SimpleDateFormat("dd");
		dayOfMonth = dayOfMonthFormat.format(date);
		
		String month = null;
		if(useLongDayMonthFormat) {
			monthFormat = new SimpleDateFormat("MMMM");
		} else {
			monthFormat = new SimpleDateFormat("MMM");
		}
		month = monthFormat.format(date);
		
		yearFormat = new SimpleDateFormat("yyyy");
		String year = yearFormat.format(date);
		data[0] = time;
		data[1] = amPM;
		data[2] = dayOfWeek;
		data[3] = dayOfMonth;
		data[4] = month;
		data[5] = year;
		
		return data;
	}
	
	/**
	 * Returns the same six fields, formatted in the zone named by timeZoneId, or in the device's
	 * default zone when it is null. The weekday and month always use the short names.
	 */
	public static final String[] getTime_And_AM_PM(final long timeInMillis, String timeZoneId, final boolean useLongDayMonthFormat) {
		String data[] = new String[6];
		data[0] = "12:00";
		data[1] = "AM";
		data[2] = "Fri";
		data[3] = "May";
		data[4] = "25";
		data[5] = "2012";
		
		Date date = new Date(timeInMillis);
		TimeZone timeZone = null;
		if(timeZoneId == null){
			Calendar cal = Calendar.getInstance();
			timeZone = cal.getTimeZone();
		} else {
			// TimeZone.getTimeZone falls back to GMT for an ID it does not recognise.
			timeZone = TimeZone.getTimeZone(timeZoneId);
		}
		timeFormat = new SimpleDateFormat("hh:mm");
		timeFormat = applyTimeZone(timeFormat, timeZone);
		String time = timeFormat.format(date);
		time = time.replaceFirst("^0*", "");
		
		amPmFormat = new SimpleDateFormat("a");
		amPmFormat = applyTimeZone(amPmFormat, timeZone);
		String amPM = amPmFormat.format(date);
		
		String dayOfWeek = null;
		dayOfWeekFormat = new SimpleDateFormat("EEE");
		dayOfWeekFormat = applyTimeZone(dayOfWeekFormat, timeZone);
		dayOfWeek = dayOfWeekFormat.format(date);
		
		String dayOfMonth = null;
		dayOfMonthFormat = new SimpleDateFormat("dd");
		dayOfMonthFormat = applyTimeZone(dayOfMonthFormat, timeZone);
		dayOfMonth = dayOfMonthFormat.format(date);
		
		String month = null;
		monthFormat = new SimpleDateFormat("MMM");
		monthFormat = applyTimeZone(monthFormat, timeZone);
		month = monthFormat.format(date);
		
		yearFormat = new SimpleDateFormat("yyyy");
		yearFormat = applyTimeZone(yearFormat, timeZone);
		String year = yearFormat.format(date);
		
		data[0] = time;
		data[1] = amPM;
		data[2] = dayOfWeek;
		data[3] = dayOfMonth;
		data[4] = month;
		data[5] = year;
		
		return data;
	}
	
	/**
	 * Sets the zone on the given formatter and returns that same instance; a null zone leaves the
	 * formatter's default zone in place.
	 */
	private static final SimpleDateFormat applyTimeZone(SimpleDateFormat simpleDateFormat, TimeZone timeZone) {
		if(timeZone != null) {
			simpleDateFormat.setTimeZone(timeZone);
		}
		return simpleDateFormat;
	}
	
	/**
	 * Maps null and the text "null" in any letter case, such as "NULL", to null. Every other
	 * string, including "", is returned unchanged.
	 */
	public static String checkForNull(String stringVal) {
		String returnVal = stringVal;
		if(stringVal == null) {
			returnVal = null;
		} else if("null".equalsIgnoreCase(stringVal)) {
			returnVal = null;
		}
		return returnVal;
	}
	
}
