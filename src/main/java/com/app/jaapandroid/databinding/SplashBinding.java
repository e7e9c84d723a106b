/*
 * Holds no view fields, so a splash binding exposes only its root; the constructor just forwards
 * to ViewDataBinding.
 */
package com.app.jaapandroid.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Views of the splash layout. */
public abstract class SplashBinding extends ViewDataBinding {
    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
