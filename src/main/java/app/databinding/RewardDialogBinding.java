/*
 * Base binding for the reward dialog layout, keeping as root the ConstraintLayout passed in the
 * root argument.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RewardDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * RewardDialogBindingImpl passes the getCoin view as root here, not the layout's outer view.
   */
  public RewardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout amountCoin, ConstraintLayout root, LottieAnimationView lottieSuccess,
      TextView tvDescription, TextView tvWatch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
