/*
 * Static view helpers: a color lookup, two launchers that open a screen class through
 * TranslucentActivity with the caller's bundle as extras, a background setter and a grouped coin
 * label writer. Each helper returns quietly, or returns null, when its context, activity, view or
 * text view is null.
 */
package app.config;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalronor.tikfans.base.TranslucentActivity;

import app.campaign.action.WarningDialog;
import app.campaign.create.AddCampaignFragment;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public final class ViewUtilsKt {

    /**
     * Returns a boxed color, or null when the context or its resources are null, so callers must
     * check before unboxing.
     */
    @Nullable
    public static final Integer getColorCompat(Context context, int colorId) {
        // From API 23 on, the two-argument getColor is used with a null theme; older levels use
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context == null) {
                return null;
            }
            Resources resources = context.getResources();
            if (resources != null) {
                return resources.getColor(colorId, null);
            }
            return null;
        }

        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources != null) {
            return resources.getColor(colorId);
        }
        return null;
    }

    public static void showAddCampaign(FragmentActivity activity, Bundle bundle) {
        // A finishing activity is skipped too, so nothing is launched from an activity that is
        // closing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        TranslucentActivity.ActivityLauncher launcher = TranslucentActivity.Companion.forContext(activity);
        launcher.withExtras(bundle);
        launcher.start(AddCampaignFragment.class, false);
    }

    public static void showWarningDialog(FragmentActivity activity, Bundle bundle) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TranslucentActivity.ActivityLauncher launcher = TranslucentActivity.Companion.forContext(activity);
        launcher.withExtras(bundle);
        launcher.start(WarningDialog.class, false);
    }

    public static void setBackgroundResource(View view, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (view == null) return;
            view.setBackground(view.getContext().getResources().getDrawable(resId, null));
        } else {
            if (view == null) return;
            view.setBackground(view.getContext().getResources().getDrawable(resId));
        }
    }

    /**
     * Uses the same "#,###,###" pattern as CoinFormatter.formatCoin, so 1234567 shows as 1,234,567
     * in a comma-grouping locale. A coins value that is not a number makes DecimalFormat throw
     * IllegalArgumentException.
     */
    public static void setCoinText(TextView tvCoin, @NotNull Object coins) {
        java.text.DecimalFormat formatter = new java.text.DecimalFormat("#,###,###");
        if (tvCoin != null) {
            tvCoin.setText(formatter.format(coins));
        }
    }


}
