/*
 * Abstract base exposing the five views of the activity_about layout as public final fields,
 * assigned once in the constructor. ActivityAboutBindingImpl finds the views and passes them in,
 * and the @NonNull marks assert that each one exists.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of the activity_about layout. */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText edtMessage;

    @NonNull
    public final ImageView imgEmail;

    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final Spinner spConcern;

    /**
     * _localFieldCount is how many observable fields the subclass watches.
     * ActivityAboutBindingImpl passes 0.
     */
    protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSubmit,
            EditText edtMessage,
            ImageView imgEmail,
            ImageView imgHome,
            Spinner spConcern) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtMessage = edtMessage;
        this.imgEmail = imgEmail;
        this.imgHome = imgHome;
        this.spConcern = spConcern;
    }
}
