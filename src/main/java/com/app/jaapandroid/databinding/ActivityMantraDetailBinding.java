/*
 * Abstract base exposing the seven views of the activity_mantra_detail layout as public final
 * fields, set once from the constructor. The parameters run alphabetically by field name, and
 * ActivityMantraDetailBindingImpl supplies them.
 */
package com.app.jaapandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Views of the activity_mantra_detail layout. */
public abstract class ActivityMantraDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgHome;

    @NonNull
    public final ImageView imgMantra;

    @NonNull
    public final ImageView imgProfile;

    @NonNull
    public final ListView lvUsers;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount counts the observable fields the subclass watches. The Impl passes 0,
     * matching its onFieldChange, which observes nothing.
     */
    protected ActivityMantraDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgHome,
            ImageView imgMantra,
            ImageView imgProfile,
            ListView lvUsers,
            TextView tvDescription,
            TextView tvMsg,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHome = imgHome;
        this.imgMantra = imgMantra;
        this.imgProfile = imgProfile;
        this.lvUsers = lvUsers;
        this.tvDescription = tvDescription;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }
}
