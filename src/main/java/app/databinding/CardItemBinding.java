/*
 * Base binding for a card list item that exposes the card view, its thumbnail image and the text
 * view showing the heart total.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final AppCompatTextView totalHeart;

  /**
   * Subclasses must pass the views in this order; the Impl feeds in slots 0, 1 and 2.
   */
  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ImageView thumbnail, AppCompatTextView totalHeart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.thumbnail = thumbnail;
    this.totalHeart = totalHeart;
  }
}
