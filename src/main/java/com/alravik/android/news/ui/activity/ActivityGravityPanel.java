/*
 * Shows the stored time of the last Gravity config check, a button that runs GravityWell.cleanUp
 * over everything, and a list with one row per cache id kept in PreferencesManager. Each row reads
 * that id's status, download percent, size and start and end times from preferences when it is
 * drawn. The row button has one of two actions: when the status is READY it activates the creative
 * manually with JSON built from a raw resource; otherwise it removes that single creative.
 */
package com.alravik.android.news.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alravik.android.ads.GravityWell;
import com.alravik.android.news.features.local_storage.PreferencesManager;
import com.alravik.android.news.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import com.alravik.android.news.settings.SettingsActivity;

public class ActivityGravityPanel extends SettingsActivity {

    private static final String LOG_TAG = ActivityGravityPanel.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gravity_panel);

        // Set the timestamp of last Gravity config check
        TextView configTimestampTextView = (TextView) findViewById(R.id.gravityConfigCheckTimestamp);
        // The pattern gives month and day without zero padding and 12-hour time with an AM/PM
        // marker; the formatter uses the device's default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("M/d/yyyy h:mm:ss a");
        Calendar calendar = Calendar.getInstance();
        // The stored value is taken as epoch milliseconds, so whatever number preferences hold is
        // shown as a time.
        calendar.setTimeInMillis(PreferencesManager.getGravityLastConfigCheck(getApplicationContext()));
        String timeStamp = formatter.format(calendar.getTime());
        configTimestampTextView.setText(timeStamp);

        // Set up the "Nuke All" button
        Button nukeButton = (Button) findViewById(R.id.gravityNukeButton);
        nukeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter reads its id list only in its constructor, so the rows already shown
                // stay on screen after this call until the activity is recreated.
                GravityWell.cleanUp(getApplicationContext(), true);

                Toast.makeText(ActivityGravityPanel.this, "All Gravity creatives nuked!!!!1!!", Toast.LENGTH_LONG).show();
            }
        });

        // Set the list adapter
        ListView logListView = (ListView) findViewById(R.id.gravityLogListView);
        logListView.setAdapter(new DataListAdapter());
    }

    /**
     * Serves one row per stored cache id. The id list is fixed when the adapter is built, but
     * every other field is looked up again each time a row is drawn.
     */
    private class DataListAdapter extends BaseAdapter {

        /**
         * The constructor replaces this empty list, so the initializer only matters until
         * construction ends.
         */
        List<String> cacheIds = new ArrayList<>();

        public DataListAdapter() {
            cacheIds = PreferencesManager.getGravityCacheIds(getApplicationContext());
        }

        @Override
        public int getCount() {
            return cacheIds.size();
        }

        @Override
        public Object getItem(int position) {
            return cacheIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids follow list order rather than the
            // cache id string.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String cacheId = cacheIds.get(position);

            LayoutInflater inflater = getLayoutInflater();
            // A new row is inflated on every call and convertView is ignored, so each row starts
            // from the layout's defaults before its labels are filled in.
            View row = inflater.inflate(R.layout.list_item_gravity_readout, parent, false);

            // ID Label
            TextView idView = (TextView) row.findViewById(R.id.logId);
            idView.setText("ID: " + cacheId);

            // Status label
            TextView statusView = (TextView) row.findViewById(R.id.logStatus);
            String status = PreferencesManager.getGravityDownloadStatus(getApplicationContext(), cacheId);
            // A missing status shows as UNKNOWN. The three download states get the stored percent
            // appended, e.g. DOWNLOADING with 42 becomes "DOWNLOADING(42%)". READY never gets the
            // suffix, so the READY check further down still matches.
            if(status != null){
                if(status.equals(GravityWell.CreativeStatus.DOWNLOADING.name()) ||
                        status.equals(GravityWell.CreativeStatus.DOWNLOAD_PAUSED.name()) ||
                        status.equals((GravityWell.CreativeStatus.DOWNLOAD_FAILED.name()))){

                    int pct = PreferencesManager.getGravityDownloadPercent(getApplicationContext(), cacheId);
                    status = status + "(" + pct + "%)";
                }
            } else {
                status = GravityWell.CreativeStatus.UNKNOWN.name();
            }
            statusView.setText("STATUS: " + status);

            // Size label
            TextView sizeView = (TextView) row.findViewById(R.id.logSize);
            long size = PreferencesManager.getGravityDownloadSize(getApplicationContext(), cacheId);
            // Bytes are divided by 2^20; for example, 5,242,880 bytes gives 5.0, shown as "5.0MB".
            // Locale.US keeps the decimal point a dot.
            double sizeInMegs = size / (1024.0 * 1024.0);    // 1 Mb = 2^20 bytes = 1,048,576 bytes
            String sizeToTenths = String.format(Locale.US, "%.1fMB", sizeInMegs);
            sizeView.setText("SIZE: " + sizeToTenths);

            // Download time label
            TextView timeView = (TextView) row.findViewById(R.id.logTime);
            TextView timeStampView = (TextView) row.findViewById(R.id.logTimeStamp);
            String timeStamp = null;
            long startTime = PreferencesManager.getGravityDownloadStartTime(getApplicationContext(), cacheId);
            long endTime = PreferencesManager.getGravityDownloadEndTime(getApplicationContext(), cacheId);
            long msSinceStart;

            // An end time above -1 counts as finished: elapsed time runs from start to end and a
            // finish stamp is formatted. Otherwise elapsed time runs from start to now. For
            // example, start 1000 and end 4500 give 3500 ms, shown as "3.5s".
            if(endTime > -1){ // Download complete
                msSinceStart = endTime - startTime;

                SimpleDateFormat formatter = new SimpleDateFormat("M/d/yyyy h:mm:ss a");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(endTime);
                timeStamp = formatter.format(calendar.getTime());
            } else { // Download in progress
                msSinceStart = System.currentTimeMillis() - startTime;
            }

            double secSinceStart = msSinceStart / 1000D;
            String secToTenths = String.format(Locale.US, "%.1fs", secSinceStart);

            // The elapsed label is filled only when a start time above -1 is stored; otherwise it
            // keeps its layout text.
            if(startTime > -1){
                timeView.setText("TIME: " + secToTenths);
            }

            // The finish label is set only for completed downloads, because only that branch
            // assigns timeStamp.
            if(timeStamp != null){
                timeStampView.setText("FINISH: " + timeStamp);
            }

            // Activate button
            Button button = (Button) row.findViewById(R.id.gravityActivateButton);
            // A READY creative gets an activate action. Every other status, including UNKNOWN and
            // the suffixed download states, turns the button into an "X" that removes the
            // creative.
            if(status.equals(GravityWell.CreativeStatus.READY.name())){ // Active button
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The raw resource is read line by line and the lines are joined with no
                        // separator, so the JSON arrives as a single line.
                        InputStream is = getResources().openRawResource(R.raw.gravity_dummy);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        String json = "";

                        try{
                            String line = reader.readLine();

                            while(line != null){ // while NOT the end of the file
                                json += line;
                                line = reader.readLine();
                            }
                        } catch (Exception e) {
                            // After a read error the code logs and carries on with whatever text
                            // was gathered, which may be empty.
                            Log.d(LOG_TAG, "Error reading gravity_dummy.js");
                        } finally {
                            try {
                                reader.close();
                            } catch (Exception e) {
                                Log.d(LOG_TAG, "Error closing gravity_dummy.js");
                            }
                        }

                        // String.replace swaps every literal "[CACHEID]" in the template for this
                        // row's id.
                        json = json.replace("[CACHEID]", cacheId);

                        GravityWell.activateCreativeManually(cacheId, json);

                        Toast.makeText(ActivityGravityPanel.this, "Creative " + cacheId + " triggered!", Toast.LENGTH_LONG).show();
                    }
                });
            } else { // Delete button
                button.setText("X");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this cache id is removed; the row list is not rebuilt here.
                        GravityWell.nukeCreative(getApplicationContext(), cacheId);

                        Toast.makeText(ActivityGravityPanel.this, "Creative " + cacheId + " nuked! BOOM", Toast.LENGTH_LONG).show();
                    }
                });
            }

            return row;
        }
    }
}
