/*
 * Base type for the trophy_activity binding: it holds a public final reference to each of six
 * views, set once by the constructor, so callers reach them without findViewById. The
 * constructor's parameter order is the one subclasses must follow when passing the mapped views.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of the trophy_activity layout. */
public abstract class TrophyActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ListView rvReport;

    /**
     * Named tvQuote but typed as an ImageView; the subclass casts its slot to ImageView to match.
     */
    @NonNull
    public final ImageView tvQuote;

    @NonNull
    public final TextView tvTrophy;

    protected TrophyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgHome,
            ImageView imgProfile,
            ProgressBar progress,
            ListView rvReport,
            ImageView tvQuote,
            TextView tvTrophy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHome = imgHome;
        this.imgProfile = imgProfile;
        this.progress = progress;
        this.rvReport = rvReport;
        this.tvQuote = tvQuote;
        this.tvTrophy = tvTrophy;
    }
}
