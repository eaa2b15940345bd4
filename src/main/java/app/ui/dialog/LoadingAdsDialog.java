/*
 * Dialog that shows only the ads-loading layout, using the AdsAppTheme style passed in at
 * construction.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.jalronor.tikfans.R;

public final class LoadingAdsDialog extends Dialog {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_prepair_loading_ads);
   }

   public LoadingAdsDialog(Context context) {
      super(context, R.style.AdsAppTheme);
   }
}
