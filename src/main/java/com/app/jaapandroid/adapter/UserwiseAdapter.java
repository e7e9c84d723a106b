package com.app.jaapandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.jaapandroid.R;
import com.app.jaapandroid.model.ReportModel;

import java.util.List;

/**
 * One row per mantra: its title and the user's total for it.
 */
public class UserwiseAdapter extends BaseAdapter {

    private Context context;
    private List<ReportModel> items;

    public UserwiseAdapter(Context context, List<ReportModel> items) {
        this.context = context;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.report_row, parent, false);
        }
        ReportModel mantra = items.get(position);
        ((TextView) convertView.findViewById(R.id.tvUserName)).setText(mantra.name);
        ((TextView) convertView.findViewById(R.id.tvTotal)).setText(String.format("%.0f", mantra.Total));
        convertView.findViewById(R.id.tvNumber).setVisibility(View.GONE);
        return convertView;
    }
}
