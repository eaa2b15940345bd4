/*
 * Exposes the flag image, radio button and country label of the country row as public final
 * fields. Each field is assigned once in the constructor, after ViewDataBinding is set up with the
 * root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class CountrySelectBindingBase extends ViewDataBinding {
  public CountrySelectBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView flagImage, RadioButton radio, TextView countryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.radio = radio;
    this.countryText = countryText;
  }

  public final RoundedImageView flagImage;

  public final RadioButton radio;

  public final TextView countryText;
}
