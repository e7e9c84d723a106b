/*
 * Exposes ten views of one screen as typed, non-null final fields: a button, four text views, two
 * image views, a linear layout, a progress bar and a ListView. A subclass passes every view to the
 * constructor, which stores each one as given once the base class is set up.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of the report layout. */
public abstract class ReportBinding extends ViewDataBinding {
    @NonNull
    public final Button btnTodaysJaap;

    @NonNull
    public final TextView fromDate;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final ProgressBar progress;

    /**
     * Declared as a ListView, not a RecyclerView, so it takes a ListAdapter through setAdapter.
     */
    @NonNull
    public final ListView rvReport;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView toDate;

    @NonNull
    public final TextView tvMsg;

    /**
     * Parameters are listed alphabetically by field name, and an implementation must match this
     * order when it passes views.
     */
    protected ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnTodaysJaap,
            TextView fromDate,
            ImageView imgHome,
            ImageView imgProfile,
            LinearLayout llDate,
            ProgressBar progress,
            ListView rvReport,
            TextView title,
            TextView toDate,
            TextView tvMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTodaysJaap = btnTodaysJaap;
        this.fromDate = fromDate;
        this.imgHome = imgHome;
        this.imgProfile = imgProfile;
        this.llDate = llDate;
        this.progress = progress;
        this.rvReport = rvReport;
        this.title = title;
        this.toDate = toDate;
        this.tvMsg = tvMsg;
    }
}
