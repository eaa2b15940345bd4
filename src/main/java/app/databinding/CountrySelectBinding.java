/*
 * Binds a country row made of a flag image, a name label and a radio button. mapBindings fills a
 * four-slot array whose slot 0 is the ConstraintLayout root, and the second constructor passes
 * slots 1 to 3 to CountrySelectBindingBase. dirtyFlags, read and written under the instance lock,
 * tracks whether a rebind is pending: markDirty raises it and asks for a rebind, and
 * executeBindings lowers it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CountrySelectBinding extends CountrySelectBindingBase  {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * -1 at creation counts as pending, the same as the 1 that markDirty writes.
   */
  public long dirtyFlags = -1;

  public final ConstraintLayout layout;

  // View ids and their positions in the bindings array
  static {
    viewIdMap.put(R.id.iv_country, 1);
    viewIdMap.put(R.id.tv_country, 2);
    viewIdMap.put(R.id.radioSelect, 3);
  }

  public CountrySelectBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
  }

  public CountrySelectBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 (radioSelect) is passed before slot 2 (tv_country) because the base constructor takes
    // the radio button ahead of the text view.
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        , (RadioButton) bindings[3]
        , (TextView) bindings[2]
        );
    this.layout = (ConstraintLayout) bindings[0];
    this.layout.setTag(null);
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
    // Reached only after executeBindings has reset the flag to 0.
    return false;
  }

  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }
}
