/*
 * Exposes nine views of one screen as typed, non-null fields: five buttons, a toolbar and three
 * text views. The subclass finds each view and passes it to the constructor, and the final fields
 * keep those objects for the binding's life.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** Views of the home_screen layout. */
public abstract class HomeScreenBinding extends ViewDataBinding {
    @NonNull
    public final Button btnJaap;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final Button btnMostJap;

    @NonNull
    public final Button btnQuote;

    @NonNull
    public final Button btnTodaysJaap;

    /**
     * Declared as TextView, so callers reach text view methods through this field.
     */
    @NonNull
    public final TextView llToday;

    @NonNull
    public final TextView llTrophy;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvContact;

    /**
     * Parameters follow alphabetical field order, whatever the position of each view in the
     * layout.
     */
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnJaap,
            Button btnLogout,
            Button btnMostJap,
            Button btnQuote,
            Button btnTodaysJaap,
            TextView llToday,
            TextView llTrophy,
            Toolbar toolbar,
            TextView tvContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnJaap = btnJaap;
        this.btnLogout = btnLogout;
        this.btnMostJap = btnMostJap;
        this.btnQuote = btnQuote;
        this.btnTodaysJaap = btnTodaysJaap;
        this.llToday = llToday;
        this.llTrophy = llTrophy;
        this.toolbar = toolbar;
        this.tvContact = tvContact;
    }
}
