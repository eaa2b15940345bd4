/*
 * Turns an inflated layout's root view into the matching generated binding class. A layout
 * resource id is first translated through layoutIds into a local index from 1 to 15. The root
 * view's tag must then equal the "layout/<name>_0" string for that layout before the binding is
 * built. Layouts not in the table give null, so the data binding framework can try the mappers
 * returned by collectDependencies.
 */
package com.jalronor.tikfans;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityLanguageBindingImpl;
import app.databinding.AdDialogBindingImpl;
import app.databinding.CardItemBindingImpl;
import app.databinding.CoinPurchaseBinding;
import app.databinding.ConfirmDialogBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.CountrySelectBinding;
import app.databinding.CoverProgressBinding;
import app.databinding.DescriptionBinding;
import app.databinding.DialogExitBindingImpl;
import app.databinding.GuideItemBinding;
import app.databinding.IntroBindingImpl;
import app.databinding.RewardDialogBindingImpl;
import app.databinding.TitleMoneyBinding;
import app.databinding.VideoLinkBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 15 matches the fifteen entries added below. Values start at 1 because
   * SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as a layout not
   * handled here.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    layoutIds.put(R.layout.activity_language_open, 1);
    layoutIds.put(R.layout.dialog_exit, 2);
    layoutIds.put(R.layout.dialog_free_coin_login, 3);
    layoutIds.put(R.layout.dialog_how_get_id, 4);
    layoutIds.put(R.layout.dialog_reward_coins, 5);
    layoutIds.put(R.layout.dialog_warning, 6);
    layoutIds.put(R.layout.item_campaign, 7);
    layoutIds.put(R.layout.item_guide, 8);
    layoutIds.put(R.layout.item_guide_footer, 9);
    layoutIds.put(R.layout.item_introduce, 10);
    layoutIds.put(R.layout.item_language, 11);
    layoutIds.put(R.layout.item_purchase, 12);
    layoutIds.put(R.layout.item_subcription, 13);
    layoutIds.put(R.layout.item_video, 14);
    layoutIds.put(R.layout.item_video_add, 15);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Only the base adapters mapper from the data binding library is listed, so lookups for
    // layouts outside this table go there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an inflated item_guide root yields 8 and reaches case 8, while an id not in the
    // table yields 0, skips the block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null, since no binding
      // can be matched to it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; any other tag, including one belonging to a
      // different layout, throws IllegalArgumentException naming the expected layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_language_open_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_open is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/dialog_free_coin_login_0".equals(tag)) {
            return new RewardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_free_coin_login is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/dialog_how_get_id_0".equals(tag)) {
            return new IntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_how_get_id is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/dialog_reward_coins_0".equals(tag)) {
            return new AdDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_coins is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/dialog_warning_0".equals(tag)) {
            return new ConfirmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_warning is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_campaign_0".equals(tag)) {
            return new CoverProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_campaign is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/item_guide_0".equals(tag)) {
            return new GuideItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/item_guide_footer_0".equals(tag)) {
            return new VideoLinkBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_guide_footer is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_introduce_0".equals(tag)) {
            return new DescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_introduce is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_language_0".equals(tag)) {
            return new CountrySelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_purchase_0".equals(tag)) {
            return new CoinPurchaseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_subcription_0".equals(tag)) {
            return new TitleMoneyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_subcription is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_video_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_video_add_0".equals(tag)) {
            return new ContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_add is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from layoutIds, because every index from 1 to 15 either returns
    // a binding or throws above.
    return null;
  }

  /**
   * In the multi-root overload, a null or empty array gives null, and for a known layout the first
   * view must carry a tag or a RuntimeException is thrown; otherwise null is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
