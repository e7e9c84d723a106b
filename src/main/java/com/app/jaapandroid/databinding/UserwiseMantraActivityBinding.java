/*
 * Binds the views of the userwise_mantra_activity layout to typed final fields, so callers reach
 * them without lookups. Each static factory either inflates that layout or attaches to a view
 * already inflated from it, and every path ends in ViewDataBinding, which picks the concrete
 * binding for the layout id. The shorter overloads only fill in the default binding component. The
 * fields are set once in the constructor and never change.
 */
package com.app.jaapandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.jaapandroid.R;

public abstract class UserwiseMantraActivityBinding extends ViewDataBinding {
    /**
     * The view fields are assigned from the constructor parameters of the same names, so the
     * parameter order in the signature decides which cast view lands in which field.
     */
    @NonNull
    public final ImageView icBronze;

    @NonNull
    public final ImageView icGold;

    @NonNull
    public final ImageView icSilver;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgSetting;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ListView rvReport;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ImageView tvQuote;

    @NonNull
    public final TextView tvTotal;

    /**
     * A subclass passes each view already cast; _localFieldCount is the number of observable
     * fields it tracks and goes straight to the parent.
     */
    protected UserwiseMantraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icBronze, ImageView icGold, ImageView icSilver, ImageView imgHome, ImageView imgSetting,
            ProgressBar progress, ListView rvReport, Toolbar toolbar, TextView tvName, ImageView tvQuote,
            TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icBronze = icBronze;
        this.icGold = icGold;
        this.icSilver = icSilver;
        this.imgHome = imgHome;
        this.imgSetting = imgSetting;
        this.progress = progress;
        this.rvReport = rvReport;
        this.toolbar = toolbar;
        this.tvName = tvName;
        this.tvQuote = tvQuote;
        this.tvTotal = tvTotal;
    }

    @NonNull
    public static UserwiseMantraActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserwiseMantraActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false creates the view detached, with no layout params
        // from a container.
        return ViewDataBinding.<UserwiseMantraActivityBinding>inflateInternal(inflater, R.layout.userwise_mantra_activity, null, false, component);
    }

    @Deprecated
    @NonNull
    public static UserwiseMantraActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params for it.
        return ViewDataBinding.<UserwiseMantraActivityBinding>inflateInternal(inflater, R.layout.userwise_mantra_activity, root, attachToRoot, component);
    }

    @NonNull
    public static UserwiseMantraActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserwiseMantraActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view came from userwise_mantra_activity, because the layout id
        // tells ViewDataBinding which binding to build.
        return (UserwiseMantraActivityBinding)bind(component, view, R.layout.userwise_mantra_activity);
    }

    @NonNull
    public static UserwiseMantraActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
