/*
 * Wraps a native ad layout rooted at a ShimmerFrameLayout; DialogExitBindingImpl uses it for its
 * thumbnail_ads view. bind looks up thirteen named children in a fixed order, stops at the first
 * missing one and throws with its resource name. Otherwise it builds a binding that exposes the
 * root through getRoot and also keeps the media view. Unlike NativeAdBinding, it also requires a
 * rating bar.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalronor.tikfans.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerNativeAdBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final View mediaView;

  public ShimmerNativeAdBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView adNotificationView, @NonNull ConstraintLayout background,
      @NonNull TextView body, @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
      @NonNull LinearLayout headline, @NonNull ImageView icon, @NonNull View mediaView,
      @NonNull ConstraintLayout middle, @NonNull TextView primary, @NonNull RatingBar ratingBar,
      @NonNull LinearLayout rowTwo, @NonNull TextView secondary) {
    this.rootView = rootView;
    this.mediaView = mediaView;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw below. Control only falls out of the block on a
    // failure, since success returns inside it.
    missingId: {
      // Each step records its id first, so after a break id still holds the id of the view that
      // was not found; with rating_bar absent, for example, the exception names rating_bar.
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

      id = R.id.primary;
      TextView primary = rootView.findViewById(R.id.primary);
      if (primary == null) {
        break missingId;
      }

      // The rating bar lookup comes after primary and before row_two, and this order decides which
      // missing view is reported when several are absent.
      id = R.id.rating_bar;
      RatingBar ratingBar = rootView.findViewById(R.id.rating_bar);
      if (ratingBar == null) {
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

      // The cast of rootView happens only here, after every child is found; a root that is not a
      // ShimmerFrameLayout throws ClassCastException at this point.
      return new ShimmerNativeAdBinding((ShimmerFrameLayout) rootView, adNotificationView,
          background, body, content, cta, headline, icon, mediaView, middle, primary, ratingBar,
          rowTwo, secondary);
    }
    // getResourceName gives the full resource name of the missing id, which is added to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
