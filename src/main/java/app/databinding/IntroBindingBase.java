/*
 * Base for an intro row binding. It keeps a cover image, a plain View named line, an intro text
 * and a number text as public final fields. Each field is set once in the constructor, after
 * ViewDataBinding receives the component, the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IntroBindingBase extends ViewDataBinding {
  public IntroBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, View line, TextView introText, TextView numberText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.line = line;
    this.introText = introText;
    this.numberText = numberText;
  }

  public final ImageView cover;

  public final View line;

  public final TextView introText;

  public final TextView numberText;
}
