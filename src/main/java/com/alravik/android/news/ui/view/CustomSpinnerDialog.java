/*
 * Shows a title-less dialog holding a single-choice list built from a caller-supplied adapter,
 * with the window's dim amount read from a string resource. A row tap is reported twice: first to
 * the DialogInterface.OnClickListener with the row position as the which argument, then to an
 * optional OnItemSelectedListener with the adapter item at that position. The list's scroll
 * position can be captured as a two-element array and restored later, so a caller can reopen the
 * list where it was left.
 */
package com.alravik.android.news.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alravik.android.news.R;

/**
 * Spinner-mimic dialog to all custom views inside spinner options
 */
public class CustomSpinnerDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String LOG_TAG = "CustomSpinnerDialog";
    private OnItemSelectedListener onItemSelectedListener;
    public View maxSizeDialogContainer;
    public DialogInterface.OnClickListener mListener;
    private float dialogFloatDimValue;
    public ListView listView;
    public Context mContext;

    public CustomSpinnerDialog(Context context, ListAdapter spinnerAdapter,
                               DialogInterface.OnClickListener listener, int theme) {
        super(context, theme);
        // The dim value is kept as a string resource and parsed here, so a non-numeric value makes
        // Float.parseFloat throw NumberFormatException and the dialog is never built.
        dialogFloatDimValue = Float.parseFloat(context.getResources().getString(R.string.dialogWindowDimValue));

        // Android requires window features to be requested before setContentView adds content, so
        // this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_spinner_dialog);
        mListener = listener;
        mContext = context;
        listView = (ListView)findViewById(R.id.listView);
        listView.setAdapter(spinnerAdapter);
        listView.setOnItemClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        Window windowBelow = getWindow();
        WindowManager.LayoutParams layoutParamsBelow = windowBelow.getAttributes();
        layoutParamsBelow.dimAmount = dialogFloatDimValue;
        windowBelow.setAttributes(layoutParamsBelow);

    }

    public void setScrollPosition(int[] scrollPos) {
        if (listView != null && scrollPos != null)
            listView.setSelectionFromTop(scrollPos[0], scrollPos[1]);
    }

    /**
     * Returns {first visible adapter position, top pixel of that row}, e.g. {12, -40} when row 12
     * sits 40 px above the list top; returns null when no row is laid out, and setScrollPosition
     * ignores null.
     */
    public int[] getScrollPosition() {
        int[] scrollPos = null;
        if (listView != null) {
            int index = listView.getFirstVisiblePosition();
            View view = listView.getChildAt(0);
            int scrollPosition = view == null ? 0 : view.getTop();
            if (view != null) {
                scrollPos = new int[]{index, scrollPosition};
            }
        }
        return scrollPos;
    }

    public interface OnItemSelectedListener {
        public void onItemSelected(Object item);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // A plain view click is reported as BUTTON_POSITIVE, a negative constant, so it cannot
            // be confused with row clicks, which pass non-negative positions.
            mListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (mListener != null) {
            mListener.onClick(this, position);
        }
        Object selectedItem = adapterView.getItemAtPosition(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }
}
