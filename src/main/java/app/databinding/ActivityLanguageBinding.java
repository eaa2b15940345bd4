/*
 * Base binding type for the language screen layout: subclasses pass in every view of that layout,
 * the binding plumbing goes on to ViewDataBinding, and the container FrameLayout is kept for
 * callers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalronor.tikfans.ui.TemplateView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * The argument order here fixes the order in which ActivityLanguageBindingImpl must pass its
   * mapped views.
   */
  public ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TemplateView adsView, AppBarLayout appBar, ImageView ivSelect, FrameLayout container,
      RecyclerView rcLanguage, NativeAdBinding thumbnailAds, Toolbar toolBar, TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
