/*
 * Exposes the eight views of one screen as typed, non-null public fields: four edit texts, a save
 * button, a progress bar and two text views. The subclass finds the views and hands them to the
 * constructor. The fields are final, so a binding keeps the same view objects for its whole life.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of the activity_otp layout. */
public abstract class ActivityOtpBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText ed1;

    @NonNull
    public final EditText ed2;

    @NonNull
    public final EditText ed3;

    @NonNull
    public final EditText ed4;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvResend;

    @NonNull
    public final TextView tvText;

    /**
     * Parameters follow alphabetical field order, not layout order, and each is stored as given
     * once the base class is set up.
     */
    protected ActivityOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnSave,
            EditText ed1,
            EditText ed2,
            EditText ed3,
            EditText ed4,
            ProgressBar progress,
            TextView tvResend,
            TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.ed1 = ed1;
        this.ed2 = ed2;
        this.ed3 = ed3;
        this.ed4 = ed4;
        this.progress = progress;
        this.tvResend = tvResend;
        this.tvText = tvText;
    }
}
