package com.alravik.android.news.features.coachespoll;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.alravik.android.news.ui.view.CustomSpinnerDialog;

/**
 * A spinner whose options open in a {@link CustomSpinnerDialog} rather than the platform
 * drop-down. Picking a row selects it and closes the dialog; the dialog opens scrolled to where it
 * was left.
 */
public class CustomSpinner extends AppCompatSpinner implements DialogInterface.OnClickListener {

    private CustomSpinnerDialog dialog;
    private int[] scrollPosition;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // Only list adapters can fill the dialog; anything else keeps the platform drop-down.
        if (!(adapter instanceof ListAdapter)) {
            return super.performClick();
        }
        dialog = new CustomSpinnerDialog(getContext(), (ListAdapter) adapter, this, 0);
        dialog.setScrollPosition(scrollPosition);
        dialog.show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which >= 0) {
            setSelection(which);
        }
        if (dialog != null) {
            scrollPosition = dialog.getScrollPosition();
            dialog.dismiss();
            dialog = null;
        }
    }

    public boolean isExpanded() {
        return dialog != null && dialog.isShowing();
    }

    /** Where the open dialog's list is scrolled to, else where it was when last closed. */
    public int[] expandedScrollPosition() {
        return isExpanded() ? dialog.getScrollPosition() : scrollPosition;
    }

    public void setExpandedScrollPosition(int[] scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    /** Closes the open dialog, keeping where its list was scrolled to. */
    public void cancelDialog() {
        if (dialog != null) {
            scrollPosition = dialog.getScrollPosition();
            dialog.dismiss();
            dialog = null;
        }
    }
}
