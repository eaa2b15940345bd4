/*
 * Binds the intro layout. mapBindings fills three slots: the root at 0, the image at 1 and the
 * button at 2, and the constructor passes them to IntroBinding button first. The outer
 * ConstraintLayout is kept as root, its tag is cleared and the binding is registered on it before
 * invalidateAll marks it dirty. executeBindings just resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalronor.tikfans.R;

public class IntroBindingImpl extends IntroBinding {

  @Nullable
  public static final IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_intro, 1);
    sViewsWithIds.put(R.id.btn_ok, 2);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  public long mDirtyFlags = -1L;

  public IntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are swapped here: slot 2 is btn_ok and slot 1 is iv_intro, which matches
    // IntroBinding's parameter order rather than the slot order.
    super(bindingComponent, root, 0, (android.widget.Button) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[1]
    );
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
