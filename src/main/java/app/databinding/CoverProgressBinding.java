/*
 * Binds a cover-with-progress row. mapBindings collects the LinearLayout root and five children
 * into a six-slot array, and the constructor casts them into the cover image, menu icon,
 * placeholder, progress bar and progress text held by CoverProgressBindingBase. Pending state is
 * one long flag behind the instance lock: it is -1 at creation, 1 after markDirty and 0 after
 * executeBindings, and hasPendingBindings reports any nonzero value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoverProgressBinding extends CoverProgressBindingBase  {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1;

  public final LinearLayout layout;

  // View ids and their positions in the bindings array
  static {
    viewIdMap.put(R.id.placeHolder, 1);
    viewIdMap.put(R.id.iv_cover, 2);
    viewIdMap.put(R.id.tv_progress, 3);
    viewIdMap.put(R.id.progress, 4);
    viewIdMap.put(R.id.menu, 5);
  }

  public CoverProgressBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots are the root at slot 0 plus ids 1 to 5 from the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  public CoverProgressBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 (iv_cover) becomes cover and slot 5 (menu) becomes menu, matching the base
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[2]
        , (AppCompatImageView) bindings[5]
        , (ImageView) bindings[1]
        , (ProgressBar) bindings[4]
        , (AppCompatTextView) bindings[3]
        );
    this.layout = (LinearLayout) bindings[0];
    // Clears the root's plain tag before setRootTag stores this binding on the root.
    this.layout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // No view values are written here, so executing bindings only clears the pending state.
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

  /**
   * The flag is set before requestRebind() is called, and requestRebind() runs outside the lock.
   */
  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }
}
