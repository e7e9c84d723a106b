/*
 * Creates the binding for a layout whose root is a LinearLayout. The static table gives each of
 * eleven view ids a slot, mapBindings fills a twelve-element array from the view tree, and the
 * private constructor casts each slot into the parent's fields. After that only the dirty bit
 * changes: construction or invalidateAll sets it, and executeBindings clears it without writing to
 * any view.
 */
package com.app.jaapandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jaapandroid.R;

/** The layout declares no variables, so this class only maps views and tracks one dirty flag. */
public class ActivityTrophyBindingImpl extends ActivityTrophyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids take slots 1 to 11. Slot 0 stays free for the root view, which is read separately
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgHome, 2);
        sViewsWithIds.put(R.id.imgProfile, 3);
        sViewsWithIds.put(R.id.imgGold, 4);
        sViewsWithIds.put(R.id.tvGold, 5);
        sViewsWithIds.put(R.id.imgSilver, 6);
        sViewsWithIds.put(R.id.tvSilver, 7);
        sViewsWithIds.put(R.id.imgBronze, 8);
        sViewsWithIds.put(R.id.tvBronz, 9);
        sViewsWithIds.put(R.id.tvTrophy, 10);
        sViewsWithIds.put(R.id.btnTodaysJaap, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTrophyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slot 0 plus the eleven mapped ids. A new table entry with slot 12 would fall
        // outside an array of this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTrophyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are matched to slots by number. btnTodaysJaap, the first argument, comes from
        // bindings[11], and toolbar, the seventh, comes from bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last so every field is assigned before a rebind is requested. It replaces the
        // all-ones initial flag with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id is accepted and reported as set, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
