/*
 * Feeds a list of Jaap entries to an adapter view, showing each title in the spinner_itemss row
 * layout, and lets a text constraint narrow the list. The adapter keeps the full list given at
 * construction and the list currently shown, which starts as the same object. Count, item and view
 * lookups read the shown list. The filter searches the full list and swaps its result into the
 * shown list on the UI thread, then notifies the view.
 */
package com.app.jaapandroid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.jaapandroid.R;
import com.app.jaapandroid.model.Jaap;

import java.util.ArrayList;
import java.util.List;

public class JapAdapterForJapp extends BaseAdapter implements Filterable {

    private Context context;
    private List<Jaap> items;
    /**
     * Replaced by each filter result and never modified in place.
     */
    private List<Jaap> filteredData = null;

    public JapAdapterForJapp(Context context, List<Jaap> items) {
        this.context = context;
        this.items = items;
        filteredData = items ;

    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the shown list, so they change whenever filtering changes what is
        // shown.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is supplied and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.spinner_itemss, parent, false);
        }


        Jaap jaap = (Jaap) getItem(position);

        TextView tvName = convertView.findViewById(R.id.tvName);


        tvName.setText(jaap.jaap_title);


        return convertView;
    }

    @Override
    public Filter getFilter() {
        // A new filter object is made on each call, so separately obtained filters share no state.
        return new JaapFilter();
    }

    private class JaapFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Lowercasing both the query and each title makes the match case-insensitive, so "OM"
            // matches the title "Om Namah".
            constraint = constraint == null ? null : constraint.toString().toLowerCase();
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<Jaap> filteredItems = new ArrayList<Jaap>();
                Jaap jaap ;
                for (int i = 0, l = items.size(); i < l; i++) {

                    jaap = items.get(i);
                    if (jaap.jaap_title.toLowerCase().contains(constraint))
                        filteredItems.add(jaap);
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                // A null or empty query restores the whole list, so clearing the text undoes
                // earlier narrowing.
                synchronized (this) {
                    results.values = items;
                    results.count = items.size();
                }
            }
            return results;
        }


        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            filteredData = (ArrayList<Jaap>) results.values;
            notifyDataSetChanged();
        }
    }
}
