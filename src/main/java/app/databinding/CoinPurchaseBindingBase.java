/*
 * Gives the coin-purchase layout's views to subclasses on top of ViewDataBinding. Of the five
 * views passed to the constructor, only the coin and money text views are stored, each in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CoinPurchaseBindingBase extends ViewDataBinding {
  public CoinPurchaseBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coinImg, TextView coinText, TextView moneyText, TextView plusText,
      TextView saleOffText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinText = coinText;
    this.moneyText = moneyText;
  }

  public final TextView coinText;

  public final TextView moneyText;
}
