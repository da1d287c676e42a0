package com.alravik.android.news.features.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alravik.android.news.R;

import java.util.List;
import java.util.Locale;

/**
 * The options of a feature header's spinner (leagues, conferences), one line each; with allCaps
 * they are shown in capitals ("nfl" shows as "NFL").
 */
public class FeatureHeaderSpinnerAdapter extends ArrayAdapter<String> {

    private final boolean allCaps;

    public FeatureHeaderSpinnerAdapter(Context context, List<String> names) {
        this(context, names, false);
    }

    public FeatureHeaderSpinnerAdapter(Context context, List<String> names, boolean allCaps) {
        super(context, R.layout.simple_spinner_item, names);
        setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.allCaps = allCaps;
    }

    /** The position of the option with this name, -1 when there is none. */
    public int getItemPosition(String name) {
        return getPosition(name);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return caps(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return caps(super.getDropDownView(position, convertView, parent), position);
    }

    private View caps(View view, int position) {
        String name = getItem(position);
        if (allCaps && name != null && view instanceof TextView) {
            ((TextView) view).setText(name.toUpperCase(Locale.US));
        }
        return view;
    }
}
