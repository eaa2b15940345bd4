/*
 * Keeps the add button and the link edit box of the video-link form as public final fields. The
 * title text view argument is accepted, but no field stores it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class VideoLinkBindingBase extends ViewDataBinding {
  public VideoLinkBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, EditText linkEdit, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.linkEdit = linkEdit;
  }

  public final MaterialButton button;

  public final EditText linkEdit;
}
