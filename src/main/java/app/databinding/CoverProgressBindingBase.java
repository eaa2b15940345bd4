/*
 * Keeps the five views of the cover-progress row as public final fields: the circular cover image,
 * the menu icon, the placeholder image, the progress bar and the progress text. The constructor
 * first passes the binding component, the root and the local field count to ViewDataBinding, then
 * assigns each field from its matching argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CoverProgressBindingBase extends ViewDataBinding {
  public CoverProgressBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView cover, AppCompatImageView menu, ImageView placeholder, ProgressBar progressBar,
      AppCompatTextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.menu = menu;
    this.placeholder = placeholder;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  public final CircleImageView cover;

  public final AppCompatImageView menu;

  public final ImageView placeholder;

  public final ProgressBar progressBar;

  public final AppCompatTextView progressText;
}
