/*
 * Appends tab-separated rows of request and response data to app-private files through one shared
 * instance. addToTrack picks the file from the type, and writeLogData writes a header row when the
 * file is new or a content row when it exists. writeToFile appends one line per call. All three
 * writing methods synchronize on the instance.
 */
package com.dalnevik.gravysdk.core.client;

import android.content.Context;

import com.dalnevik.gravysdk.core.util.Log;
import com.dalnevik.gravysdk.core.util.Utils;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public final class LogTrack {
	private String filePrefix = "gravyFile_";
	
	/**
	 * Indexed by log type; type 0 gives the file name gravyFile__req_resp.txt.
	 */
	private String[] fileSuffixes = new String[] { "_req_resp.txt",
			"_req_acrcy.txt" };

	private String[] requestHeaders = new String[] { "Time", "URL", "Request", "Response"};
	private String[] accuracyHeaders = new String[] { "Time", "TAG", "Label", "Accuracy"};
	/**
	 * Header columns for each type, in the same index order as fileSuffixes.
	 */
	private String[][] headerTables = new String[][] { requestHeaders, accuracyHeaders };

	Context context;
	private static LogTrack instance;
	
	public static LogTrack getInstance(Context context) {
		// Each call also replaces the stored context with the one passed in.
		if(instance == null) {
			instance = new LogTrack(context);
		}
		instance.context = context;
		return instance;
	}

	private LogTrack(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * @param type
	 * @param timeMillis
	 * @param TAG
	 * @param contentArray
	 */
	public final synchronized void addToTrack(int type, long timeMillis,
			String TAG, String[] contentArray) {
		// Only type 0 is written; any other value, including 1, writes nothing.
		switch (type) {
		//0: Request/Response
		case 0:
			writeLogData(type, filePrefix + fileSuffixes[type], timeMillis, TAG,
					contentArray);
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * @param type
	 *            of log
	 * @param filename
	 *            to create or write to
	 * @param contentArray
	 *            units of content to be written
	 */
	private synchronized void writeLogData(int type, String filename,
			long timeMillis, String TAG, String[] contentArray) {
		try {
			boolean fileFound = true;
			// Check if file already exists
			try {context.openFileInput(filename).close();}catch (FileNotFoundException e) {
				Log.getLog().i(TAG, "FileNotFoundException", e, new String[]{});
				fileFound = false;
			}

			if (!fileFound) {
				// If the file doesn't exist write headers
				String[] headers = new String[headerTables[type].length + 1];
				headers[0] = "TAG";
				for(int x=1,y=0;x<headers.length;x++,y++){
					headers[x] = headerTables[type][y];
				}
				writeToFile(filename, headers);
			}

			if (fileFound) {
				// The content row has two leading cells, the tag and the time parts joined with ",
				// ", followed by contentArray in order.
				String[] currentContent = new String[contentArray.length + 2];
				currentContent[0]= TAG;
				String[] time_And_AM_PM = Utils.getTime_And_AM_PM(timeMillis, null, true);
				currentContent[1]= "";
				for(int x=0;x<time_And_AM_PM.length;x++){
					currentContent[1]+= time_And_AM_PM[x] +(x<time_And_AM_PM.length-1? ", " : ""); 
				}
				
				for(int x=2,y=0;x<currentContent.length;x++,y++){
					currentContent[x] = contentArray[y];
				}	
				/**
				 * Append log
				 */
				writeToFile(filename, currentContent);
			}

		} catch (Exception e) {
			Log.getLog().e(TAG, "writeLogDatatToFile Exception: ", e, null);
		}
	}
	
	/**
	 * 
	 * @param filename
	 * @param contentArray
	 */
	private synchronized void writeToFile(String filename, String[] contentArray){
		try {

			FileOutputStream fos = null;
			// MODE_APPEND creates the file if needed and writes to its end.
			fos = context.openFileOutput(filename, Context.MODE_APPEND);
			
			BufferedOutputStream bfo = new BufferedOutputStream(fos);
			
			StringBuilder sb = new StringBuilder();
			for(String s: contentArray){
				// Each cell is written as a space, a tab, the value and a tab. For example,
				// ["a","b"] becomes " \ta\t \tb\t" followed by a newline.
				sb.append(" ").append("\t").append(s).append("\t");
			}
			sb.append("\n");
			bfo.write(sb.toString().getBytes());
			bfo.flush();
			bfo.close();

			Log.getLog().v("LogTrack", "writeToFile "+ filename, new String[]{});
		} catch (Exception e) {
			Log.getLog().e("LogTrack", "writeToFile ", e, new String[]{});
		}
	}

	/**
	 * 
	 * @param TAG
	 * @param string
	 * @param accuracyNeeded
	 */
	public void addToTrack(String TAG, String string, boolean accuracyNeeded) {
	}
}
