/*
 * Draws each SpinnerModel as a row showing its country name and code, with the same layout for the
 * closed spinner and its drop-down list.
 */
package com.us.mobile.id.locator.number.CloneNumberSearch;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.us.mobile.id.locator.R;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<SpinnerModel> {

    /**
     * Holds the item bound most recently in getCustomView, not the selected one, and changes with
     * every row drawn.
     */
    public SpinnerModel spinnerValue = null;
    /**
     * The same list given to super, so data.get(position) matches the positions the adapter
     * reports.
     */
    ArrayList<SpinnerModel> data;
    Resources res;
    Context context;
    LayoutInflater inflater;

    public SpinnerAdapter(Activity activitySpinner, int textViewResourceId, ArrayList<SpinnerModel> objects, Resources resLocal) {
        super(activitySpinner, textViewResourceId, objects);

        /*******  Layout inflater used to inflate the spinner row layout ******/
        inflater = (LayoutInflater) activitySpinner.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /*********  Take passed values ************/

        data = objects;
        res = resLocal;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    /**
     * Inflates a fresh row on every call and ignores convertView; the false argument leaves adding
     * the row to the parent. The textViewResourceId given to the constructor plays no part in
     * these rows.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        View row = inflater.inflate(R.layout.custom_spinner_items, parent, false);
        spinnerValue = data.get(position);

        TextView tvCountryName = row.findViewById(R.id.tv_country_name_spinner);
        TextView tvCountryCode = row.findViewById(R.id.tv_country_code_spinner);

        tvCountryCode.setText(spinnerValue.getCode());
        tvCountryName.setText(spinnerValue.getCountryName());
        return row;
    }
}
