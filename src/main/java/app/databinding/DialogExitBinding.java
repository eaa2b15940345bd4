/*
 * Base binding for the exit dialog layout. It holds the ad view, the yes and no buttons, the
 * container frame and the ShimmerNativeAdBinding wrapper for the placeholder ad. The static
 * inflate methods build the binding straight from the dialog_exit layout, so callers get a
 * DialogExitBinding without naming the generated subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.ui.TemplateView;

public abstract class DialogExitBinding extends ViewDataBinding {
  @NonNull
  public final TemplateView adsView;

  @NonNull
  public final AppCompatButton btnNo;

  @NonNull
  public final AppCompatButton btnYes;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShimmerNativeAdBinding thumbnailAds;

  public DialogExitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView adsView, AppCompatButton btnNo, AppCompatButton btnYes, FrameLayout container,
      ShimmerNativeAdBinding thumbnailAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsView = adsView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.container = container;
    this.thumbnailAds = thumbnailAds;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the dialog_exit layout, receiving the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object bindingComponent) {
    // A null parent with attachToParent false returns a detached tree whose root gets no layout
    // params from a parent. The cast assumes the binding made for this layout is a
    // DialogExitBinding.
    return (DialogExitBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_exit, null, false, bindingComponent);
  }
}
