/*
 * Builds the exit dialog binding. mapBindings fills six slots: the FrameLayout root at 0, the
 * container at 1 found by its layout tag, and slots 2 to 5 by id. Slot 2 is wrapped in a
 * ShimmerNativeAdBinding, which looks up its own children and throws if one is missing. The
 * constructor clears the tags it used, registers on the root and marks the binding dirty for
 * executeBindings to clear.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;

public class DialogExitBindingImpl extends DialogExitBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // No entry uses slot 1; the container fills it through its tag.
        sViewsWithIds.put(R.id.thumbnail_ads, 2);
        sViewsWithIds.put(R.id.ads_view, 3);
        sViewsWithIds.put(R.id.btn_yes, 4);
        sViewsWithIds.put(R.id.btn_no, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout root;

    public long mDirtyFlags = -1L;
    public DialogExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DialogExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows DialogExitBinding: the ads view from slot 3, the no button
        // from 5, the yes button from 4, the container from 1, and the wrapped ad placeholder from
        // slot 2, or null if it is absent.
        super(bindingComponent, root, 0
            , (com.jalronor.tikfans.ui.TemplateView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , bindings[2] != null ? ShimmerNativeAdBinding.bind((android.view.View) bindings[2]) : null
            );
        this.container.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
}
