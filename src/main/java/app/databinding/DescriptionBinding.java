/*
 * Binds a description row. mapBindings fills a five-slot array with the ConstraintLayout root and
 * four views found by id. The second constructor casts them and passes the icon, the inner
 * LinearLayout and two text views to DescriptionBindingBase. The instance lock guards dirtyFlags:
 * markDirty sets it to 1 before asking for a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;

public class DescriptionBinding extends DescriptionBindingBase  {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * -1 at construction counts as pending, the same as 1.
   */
  public long dirtyFlags = -1;

  public final ConstraintLayout layout;

  // View ids and their positions in the bindings array
  static {
    viewIdMap.put(R.id.layout_description, 1);
    viewIdMap.put(R.id.tv_number, 2);
    viewIdMap.put(R.id.tv_description, 3);
    viewIdMap.put(R.id.iv_intro, 4);
  }

  public DescriptionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  public DescriptionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 (iv_intro) comes first as the icon, and slot 1 (layout_description) is the
    // LinearLayout argument.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.layout = (ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    // Registers this binding on the root view so the binding can later be looked up from that
    // view.
    setRootTag(root);
    markDirty();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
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
        dirtyFlags = 1;
    }
    requestRebind();
  }
}
