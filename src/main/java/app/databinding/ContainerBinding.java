/*
 * Base binding for a layout made of a single ConstraintLayout, exposed as root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Impl passes mapped slot 0, which is the view the binding was created from.
   */
  public ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
