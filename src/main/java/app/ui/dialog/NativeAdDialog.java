/*
 * Confirmation dialog: onCreate inflates the binding, shows the cached native exit ad from AdCache
 * when one exists, and wires two buttons. No just closes the dialog, while Yes closes it and
 * finishes the owning activity. The binding exists only after onCreate, so getBinding must not be
 * called earlier. The window is widened to full width and given a transparent background, so only
 * the layout's own drawing shows.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.ui.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.config.AdCache;
import app.config.ViewUtilsKt;
import app.databinding.DialogExitBinding;
import app.theme.ViewIds;
import app.theme.ThemeStyle;

public final class NativeAdDialog extends Dialog {
   public final Activity activity;
   /**
    * Null until onCreate runs; read it through getBinding.
    */
   public DialogExitBinding binding;

   public static final void dismissOnClick(NativeAdDialog dialog, View it) {
      dialog.dismiss();
   }

   public static final void finishActivityOnClick(NativeAdDialog dialog, View it) {
      dialog.dismiss();
      dialog.activity.finish();
   }

   public final DialogExitBinding getBinding() {
      DialogExitBinding current = this.binding;
      if (current != null) {
         return current;
      } else {
         // Fails at once, rather than returning null, when used before onCreate.
         throw new IllegalStateException("lateinit property binding has not been initialized");
      }
   }

   public final void setBinding(DialogExitBinding binding) {
      this.binding = binding;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Android accepts window features only before content is set, so this call comes before
      // super.onCreate and setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      this.setBinding(DialogExitBinding.inflate(LayoutInflater.from(this.getContext())));
      this.setContentView(this.getBinding().getRoot());
      Window window = this.getWindow();
      if (window != null) {
         window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      }

      // Without a cached native ad the ad container is hidden
      if (AdCache.INSTANCE.getNativeExitAd() == null) {
         this.getBinding().container.setVisibility(View.GONE);
      } else {
         // Styles the template with the ads background color before the ad is attached.
         ThemeStyle.StyleBuilder styleBuilder = new ThemeStyle.StyleBuilder();
         styleBuilder.setBackground(new ColorDrawable(ViewUtilsKt.getColorCompat(this.getContext(), R.color.background_ads)));
         ThemeStyle style = styleBuilder.build();
         ((TemplateView)this.findViewById(ViewIds.templateView)).setStyles(style);
         TemplateView templateView = this.findViewById(ViewIds.templateView);
         NativeAd nativeAd = AdCache.INSTANCE.getNativeExitAd();
         templateView.setNativeAd(nativeAd);
         // INVISIBLE, not GONE, so the thumbnail keeps its layout space while the ad view is
         // shown.
         this.getBinding().thumbnailAds.getRoot().setVisibility(View.INVISIBLE);
         this.getBinding().adsView.setVisibility(View.VISIBLE);
      }

      Window dialogWindow = this.getWindow();
      if (dialogWindow != null) {
         dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      }

      this.getBinding().btnNo.setOnClickListener((view) -> {
         NativeAdDialog.dismissOnClick(this, view);
      });
      // Dismiss runs before finish so that the dialog's window is closed while its activity still
      // exists.
      this.getBinding().btnYes.setOnClickListener((view) -> {
         NativeAdDialog.finishActivityOnClick(this, view);
      });
   }

   /**
    * The activity is kept so that the Yes button can finish it.
    */
   public NativeAdDialog(Activity activity) {
      super(activity);
      this.activity = activity;
   }
}
