/*
 * Exposes the description, money and title text views of the title-money row as public final
 * fields, assigned once in the constructor right after ViewDataBinding is initialized.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleMoneyBindingBase extends ViewDataBinding {
  public TitleMoneyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, TextView moneyText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.moneyText = moneyText;
    this.titleText = titleText;
  }

  public final TextView descriptionText;

  public final TextView moneyText;

  public final TextView titleText;
}
