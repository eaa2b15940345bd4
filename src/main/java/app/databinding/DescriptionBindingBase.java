/*
 * Stores the icon and the description and number text views of the description row as public final
 * fields. The LinearLayout argument is assigned to no field; otherwise the constructor initializes
 * ViewDataBinding and copies each view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class DescriptionBindingBase extends ViewDataBinding {
  public DescriptionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout layout, TextView descriptionText, TextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.descriptionText = descriptionText;
    this.numberText = numberText;
  }

  public final AppCompatImageView icon;

  public final TextView descriptionText;

  public final TextView numberText;
}
