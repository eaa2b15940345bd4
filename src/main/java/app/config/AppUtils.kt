package app.config;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * General helper functions for views, packages and store links.
 */
object AppUtils {

    /**
     * Hides the soft keyboard from view
     */
    fun hideKeyboard(view: View) {
        // The service may be null, in which case nothing is hidden.
        val imm =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Converts dp to pixels
     */
    fun dpToPx(dp: Float, context: Context): Float {
        // Scales by densityDpi over 160, e.g. 10dp at 480 dpi is 30px.
        return dp * (context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
    }

    /**
     * Checks if a package (app) is installed on the device
     */
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            // NameNotFoundException is taken to mean the package is absent. Any other exception
            // propagates.
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Opens the Play Store page for this app
     */
    fun openPlayStore(context: Context) {
        // Tries the store app's market scheme first and falls back to the web page if no app
        // handles it.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${context.packageName}")
                )
            )
        } catch (e: Exception) {
            // If the fallback also fails, the error is swallowed and nothing opens.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
                    )
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Opens a TikTok URL in the TikTok app
     */
    fun openTikTokUrl(context: Context, url: String) {
        // Pinned to one package. When it is not installed, resolveActivity is null and the call
        // does nothing, with no browser fallback.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.setPackage("com.ss.android.ugc.trill")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
