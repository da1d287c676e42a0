/*
 * setButtons rebuilds the grid from scratch. Each button goes into a horizontal row with weight 1,
 * a new row starts at every even index, and a short last row is padded with empty weighted views.
 * Each click listener reads the grid's listener field when the tap happens, so a listener set
 * after setButtons still receives taps.
 */
package com.alravik.android.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Lays buttons out in rows of two, equal in width, and reports which one was tapped by its index
 * in the list it was given.
 */
public class ButtonGrid extends LinearLayout {

    /**
     * The number of buttons per row; the row start and the padding loop both depend on it.
     */
    private static final int COLUMNS = 2;

    private ButtonClickedListener onButtonClickedListener;

    public ButtonGrid(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ButtonGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setButtons(List<Button> buttons) {
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < buttons.size(); i++) {
            // row is never null below, because index 0 always starts a new row.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Copied into a final local so that each click listener reports its own index.
            final int buttonIndex = i;
            Button button = buttons.get(i);
            // This replaces any click listener the button already had.
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onButtonClickedListener != null) {
                        onButtonClickedListener.onButtonClicked(v, buttonIndex);
                    }
                }
            });
            row.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Fills the last row, so a lone button keeps the width of the others.
        if (row != null) {
            // Adds COLUMNS minus the remainder as spacers. With 5 buttons, i starts at 1 and one
            // spacer is added; with 4, i starts at 0 and none are added.
            for (int i = buttons.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1f));
            }
        }
    }

    public void setOnButtonClickedListener(ButtonClickedListener onButtonClickedListener) {
        this.onButtonClickedListener = onButtonClickedListener;
    }

    public interface ButtonClickedListener {
        void onButtonClicked(View buttonThatWasClicked, int buttonIndex);
    }
}
