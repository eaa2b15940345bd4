/*
 * Base binding for a confirmation dialog. It keeps the cancel and yes buttons and the "never show
 * again" checkbox as fields for callers to wire up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CheckBox cbNeverShowAgain;

  /**
   * Subclasses pass the five child views in this order, which differs from their id slot order in
   * ConfirmDialogBindingImpl.
   */
  public ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCancel,
      Button btnYes, CheckBox cbNeverShowAgain, ImageView ivWarning,
      AppCompatTextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.cbNeverShowAgain = cbNeverShowAgain;
  }
}
