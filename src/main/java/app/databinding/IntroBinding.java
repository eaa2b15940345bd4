/*
 * Base binding for the intro layout, with an OK button and an intro image, built by
 * IntroBindingImpl from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IntroBinding extends ViewDataBinding {

  public IntroBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOk,
      AppCompatImageView ivIntro) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
