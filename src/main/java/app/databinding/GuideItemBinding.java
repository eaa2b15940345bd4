/*
 * Binds one guide item layout for IntroBindingBase. mapBindings collects the root and four views,
 * found by id, into a five-slot array, and the constructor passes them on by slot. A dirty flag
 * tracks whether a rebind is pending. There are no variables, so executeBindings only clears the
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;

public class GuideItemBinding extends IntroBindingBase  {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts non-zero, so hasPendingBindings() returns true until executeBindings() clears it.
   */
  public long dirtyFlags = -1;

  public final ConstraintLayout layout;

  // View ids and their positions in the bindings array
  static {
    viewIdMap.put(R.id.iv_intro, 1);
    viewIdMap.put(R.id.tv_number, 2);
    viewIdMap.put(R.id.tv_intro, 3);
    viewIdMap.put(R.id.line_end, 4);
  }

  public GuideItemBinding(DataBindingComponent bindingComponent, View root) {
    // Size 5 is the four mapped ids plus slot 0 for the root ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  public GuideItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 (line_end) goes to line and slot 2 to numberText. Renumbering map entries without
    // changing these indexes breaks the casts.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (View) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.layout = (ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    setRootTag(root);
    // The binding starts dirty, and a rebind is requested once the views are in place.
    markDirty();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // There is nothing to bind, so a rebind just clears the pending state.
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  public void markDirty() {
    synchronized(this) {
        // Any mark sets the flag to 1, and the lock pairs this write with the read in
        // hasPendingBindings.
        dirtyFlags = 1;
    }
    requestRebind();
  }
}
