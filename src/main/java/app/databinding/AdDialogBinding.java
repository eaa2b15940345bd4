/*
 * Base binding type for the ad-watching dialog layout. It receives every view of that layout and
 * keeps the cancel button and the layoutWatch view for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AdDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ConstraintLayout root;

  public AdDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, ImageView ivVideo, ConstraintLayout layoutWatch,
      LottieAnimationView lottieFail, LottieAnimationView lottieSuccess,
      LottieAnimationView progressLottie, TextView tvStatusAds, TextView tvWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    // root is filled from the layoutWatch argument, so it refers to that inner layout rather than
    // to the view the binding was created from.
    this.root = layoutWatch;
  }
}
