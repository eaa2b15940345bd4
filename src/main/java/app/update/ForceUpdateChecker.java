/*
 * Compares the installed version code with a minimum published in Firebase Remote Config. If the
 * installed one is lower, it tells a listener, passing the required flag and the store URL.
 * Callers get a Builder from Companion.createBuilder, set the listener, then call build or
 * buildAndCheck. The check runs only when called and reads whichever remote values are already
 * active, since nothing here fetches them.
 */
package app.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class ForceUpdateChecker {
   public final Context context;
   public final ForceUpdateChecker.ForceUpdateListener listener;
   public static final ForceUpdateChecker.Companion Companion = new ForceUpdateChecker.Companion();

   public final long getCurrentVersionCode(Context context) {
      long versionCode;
      try {
         PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         // From Android P the long version code is read; older releases give the int versionCode,
         // widened to long.
         versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
         versionCode = 12L;
      }

      return versionCode;
   }

   public final void checkForceUpdate() {
      FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
      // Firebase returns 0 for a missing key, so with no value set the comparison below stays
      // false and nothing is reported.
      long forceUpdateVersion = remoteConfig.getLong("force_update_current_version");
      long currentVersionCode = this.getCurrentVersionCode(this.context);
      String updateUrl = remoteConfig.getString("force_update_store_url");
      // For example, a remote value of 20 against an installed 14 calls the listener; 14 against
      // 14 does not.
      if (forceUpdateVersion > currentVersionCode) {
         ForceUpdateChecker.ForceUpdateListener updateListener = this.listener;
         // Without a listener the check ends silently.
         if (updateListener != null) {
            boolean forceUpdate = remoteConfig.getBoolean("force_update_required");
            updateListener.onForceUpdateRequired(forceUpdate, updateUrl);
         }
      }

   }

   public ForceUpdateChecker(Context context, ForceUpdateChecker.ForceUpdateListener listener) {
      this.context = context;
      this.listener = listener;
   }

   public static final class Builder {
      public final Context context;
      public ForceUpdateChecker.ForceUpdateListener listener;

      public final ForceUpdateChecker.Builder setListener(ForceUpdateChecker.ForceUpdateListener listener) {
         this.listener = listener;
         return this;
      }

      public final ForceUpdateChecker build() {
         return new ForceUpdateChecker(this.context, this.listener);
      }

      /**
       * Runs the check synchronously on the calling thread, then returns the checker.
       */
      public final ForceUpdateChecker buildAndCheck() {
         ForceUpdateChecker checker = this.build();
         checker.checkForceUpdate();
         return checker;
      }

      public Builder(Context context) {
         this.context = context;
      }
   }

   public static final class Companion {
      public final ForceUpdateChecker.Builder createBuilder(Context context) {
         return new ForceUpdateChecker.Builder(context);
      }

      public Companion() {
      }
   }

   public interface ForceUpdateListener {
      void onForceUpdateRequired(boolean forceUpdateRequired, String updateUrl);
   }
}
