/*
 * Adapts a list of strings to rows of the spinner_itemss layout. addItem and clearItem change the
 * list and notify observers, so the attached view redraws.
 */
package com.app.jaapandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.jaapandroid.R;

import java.util.List;

/**
 * Holds one entry per counter tap, so its count is the tally.
 */
public class JapListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items;

    public JapListAdapter(Context context, List<String> items) {
        this.context = context;
        // The caller's list is kept by reference, so addItem and clearItem change that same list.
        this.items = items;
    }

    public void addItem(String item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clearItem() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses a recycled row when one is given. Inflating with attachToRoot false takes
            // layout params from the parent without adding the row to it.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.spinner_itemss, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(items.get(position));
        return convertView;
    }
}
