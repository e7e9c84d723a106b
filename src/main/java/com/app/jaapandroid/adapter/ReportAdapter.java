/*
 * Shows a list of ReportModel rows in the report_row layout, one row per entry, with no filtering.
 * Each row shows the name, total and number, with the two numeric values rounded to whole numbers.
 * Whether the number and the two dot views are visible depends on the simple class name of the
 * Context the adapter was built with.
 */
package com.app.jaapandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jaapandroid.R;
import com.app.jaapandroid.model.ReportModel;

import java.util.List;

public class ReportAdapter extends BaseAdapter {

    private Context context;
    private List<ReportModel> items;

    public ReportAdapter(Context context, List<ReportModel> items) {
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
        // Rows are recycled, so a visibility set in an earlier bind stays unless a branch below
        // sets it again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.report_row, parent, false);
        }


        ReportModel report = (ReportModel) getItem(position);

        TextView userName = convertView.findViewById(R.id.tvUserName);
        TextView total = convertView.findViewById(R.id.tvTotal);
        TextView tvNumber = convertView.findViewById(R.id.tvNumber);
        TextView dot1 = convertView.findViewById(R.id.dot1);
        ImageView dot2 = convertView.findViewById(R.id.dot2);


        userName.setText(report.name);
        // The %.0f format rounds to a whole number in the default locale, so 12.6 shows as "13".
        total.setText(String.format("%.0f", report.Total));
        tvNumber.setText(String.format("%.0f", report.Number));

        // Class names are compared ignoring case. ActivityMantraDetail shows only the image dot,
        // Report shows the number with no dots, and any other context hides just the number.
        if(context.getClass().getSimpleName().equalsIgnoreCase("ActivityMantraDetail")) {

            tvNumber.setVisibility(View.GONE);
            dot1.setVisibility(View.GONE);
            dot2.setVisibility(View.VISIBLE);

        } else if(context.getClass().getSimpleName().equalsIgnoreCase("Report")) {

            tvNumber.setVisibility(View.VISIBLE);
            dot1.setVisibility(View.GONE);
            dot2.setVisibility(View.GONE);
        }
        else {

            tvNumber.setVisibility(View.GONE);


        }


        System.out.println("Context Name---"+context.getClass().getName());


        return convertView;
    }
}
