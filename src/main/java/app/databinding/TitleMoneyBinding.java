/*
 * Binds a row with a title, a money amount and a description. mapBindings returns a four-slot
 * array with the ConstraintLayout root at slot 0 and the three text views at slots 1 to 3, which
 * the constructor passes to TitleMoneyBindingBase in reverse slot order. A long flag under the
 * instance lock tracks pending rebinds, and the constructor ends with markDirty so that a first
 * rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;

public class TitleMoneyBinding extends TitleMoneyBindingBase  {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Pending from the start at -1; only executeBindings brings it to 0.
   */
  public long dirtyFlags = -1;

  public final ConstraintLayout layout;

  // View ids and their positions in the bindings array
  static {
    viewIdMap.put(R.id.tv_title, 1);
    viewIdMap.put(R.id.tv_money, 2);
    viewIdMap.put(R.id.tv_description, 3);
  }

  public TitleMoneyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  public TitleMoneyBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reverse order: slot 3 (tv_description) goes to descriptionText, slot 2 (tv_money) to
    // moneyText and slot 1 (tv_title) to titleText.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.layout = (ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    setRootTag(root);
    markDirty();
  }

  /**
   * Clears the flag, so hasPendingBindings() returns false until markDirty() sets it again.
   */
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
