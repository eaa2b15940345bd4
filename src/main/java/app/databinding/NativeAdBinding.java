/*
 * Wraps an inflated native ad layout whose root must be a ShimmerFrameLayout. bind looks up twelve
 * named children in a fixed order, stops at the first one not found and throws with that view's
 * resource name. When all are found, it builds the binding, which keeps the media view for
 * callers. ActivityLanguageBindingImpl calls bind on its thumbnail_ads view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalronor.tikfans.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NativeAdBinding {
  @NonNull
  public final View mediaView;

  /**
   * rootView and root both receive the same view from bind.
   */
  public NativeAdBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull TextView body, @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull LinearLayout headline, @NonNull ImageView icon, @NonNull View mediaView,
      @NonNull ConstraintLayout middle, @NonNull ShimmerFrameLayout root,
      @NonNull TextView primary, @NonNull LinearLayout rowTwo, @NonNull TextView secondary) {
    this.mediaView = mediaView;
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: each failed lookup breaks out to the code after
    // the block, and a full pass returns from inside it.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was missing; for
      // example, if body is absent, id is R.id.body when control reaches the exception.
      id = R.id.ad_notification_view;
      TextView adNotificationView = rootView.findViewById(R.id.ad_notification_view);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.background;
      ConstraintLayout background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = rootView.findViewById(R.id.body);
      if (body == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.cta;
      AppCompatButton cta = rootView.findViewById(R.id.cta);
      if (cta == null) {
        break missingId;
      }

      id = R.id.headline;
      LinearLayout headline = rootView.findViewById(R.id.headline);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.media_view;
      View mediaView = rootView.findViewById(R.id.media_view);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middle = rootView.findViewById(R.id.middle);
      if (middle == null) {
        break missingId;
      }

      // A root that is not a ShimmerFrameLayout throws ClassCastException here, before the
      // remaining three lookups run.
      ShimmerFrameLayout root = (ShimmerFrameLayout) rootView;

      id = R.id.primary;
      TextView primary = rootView.findViewById(R.id.primary);
      if (primary == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = rootView.findViewById(R.id.row_two);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = rootView.findViewById(R.id.secondary);
      if (secondary == null) {
        break missingId;
      }

      return new NativeAdBinding((ShimmerFrameLayout) rootView, adNotificationView, background,
          body, content, cta, headline, icon, mediaView, middle, root, primary, rowTwo, secondary);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
