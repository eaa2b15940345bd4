/*
 * Binds a coin-purchase card layout. The first constructor has mapBindings collect the card root
 * and five child views into a six-slot array. The second constructor casts those views and hands
 * the children to CoinPurchaseBindingBase. A single dirty flag, guarded by the instance lock,
 * records whether a rebind is pending: markDirty sets it and asks for a rebind, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.R;

public class CoinPurchaseBinding extends CoinPurchaseBindingBase  {
  public static final ViewDataBinding.IncludedLayouts includes = null;

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts at -1, so hasPendingBindings already reports true before the constructor calls
   * markDirty; any nonzero value counts as pending.
   */
  public long dirtyFlags = -1;

  public final CardView card;

  // View ids and their positions in the bindings array
  static {
    viewIdMap.put(R.id.coin_img, 1);
    viewIdMap.put(R.id.tv_plus, 2);
    viewIdMap.put(R.id.tv_coin_purchase, 3);
    viewIdMap.put(R.id.tv_sale_off, 4);
    viewIdMap.put(R.id.tv_money, 5);
  }

  public CoinPurchaseBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots are the card root at slot 0 plus the five ids mapped above at slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  public CoinPurchaseBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order: slot 3
    // (tv_coin_purchase) becomes coinText and slot 5 (tv_money) becomes moneyText.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        );
    this.card = (CardView) bindings[0];
    // Clears the root card's plain tag; setRootTag below then stores this binding on the root.
    this.card.setTag(null);
    // setRootTag(root) and markDirty() run only after all view fields are assigned.
    setRootTag(root);
    markDirty();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only the flag changes here, so a rebind just ends the pending state.
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
          return true;
      }
    }
    return false;
  }

  public void markDirty() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }
}
