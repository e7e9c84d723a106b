/*
 * Holds typed, non-null references to eleven views of one screen: three image-and-text pairs, two
 * more image views, a toolbar, a button and one more text view. The subclass supplies every view
 * to the constructor, and the final fields keep them for the binding's lifetime.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of the activity_trophy layout. */
public abstract class ActivityTrophyBinding extends ViewDataBinding {
    @NonNull
    public final Button btnTodaysJaap;

    @NonNull
    public final ImageView imgBronze;

    @NonNull
    public final ImageView imgGold;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final ImageView imgSilver;

    /**
     * This is the AndroidX appcompat Toolbar, not the framework android.widget.Toolbar, so code
     * that uses it needs the appcompat import.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvBronz;

    @NonNull
    public final TextView tvGold;

    @NonNull
    public final TextView tvSilver;

    @NonNull
    public final TextView tvTrophy;

    /**
     * Parameters run in alphabetical field order. The subclass picks each one from its numbered
     * slot, not from this order.
     */
    protected ActivityTrophyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnTodaysJaap,
            ImageView imgBronze,
            ImageView imgGold,
            ImageView imgHome,
            ImageView imgProfile,
            ImageView imgSilver,
            Toolbar toolbar,
            TextView tvBronz,
            TextView tvGold,
            TextView tvSilver,
            TextView tvTrophy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTodaysJaap = btnTodaysJaap;
        this.imgBronze = imgBronze;
        this.imgGold = imgGold;
        this.imgHome = imgHome;
        this.imgProfile = imgProfile;
        this.imgSilver = imgSilver;
        this.toolbar = toolbar;
        this.tvBronz = tvBronz;
        this.tvGold = tvGold;
        this.tvSilver = tvSilver;
        this.tvTrophy = tvTrophy;
    }
}
