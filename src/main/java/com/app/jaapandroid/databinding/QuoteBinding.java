/*
 * Holds the six views of one screen as typed, non-null fields: two buttons, an image view, a
 * progress bar and two text views. All of them are passed in by the subclass and stay fixed for
 * the binding's life.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of the quote layout. */
public abstract class QuoteBinding extends ViewDataBinding {
    @NonNull
    public final Button btnFb;

    @NonNull
    public final Button btnInsta;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvQuote;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters come in alphabetical field order, not in the slot order the subclass uses to find
     * them.
     */
    protected QuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnFb,
            Button btnInsta,
            ImageView imgHome,
            ProgressBar progress,
            TextView tvQuote,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFb = btnFb;
        this.btnInsta = btnInsta;
        this.imgHome = imgHome;
        this.progress = progress;
        this.tvQuote = tvQuote;
        this.tvTitle = tvTitle;
    }
}
