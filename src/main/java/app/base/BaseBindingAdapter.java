package app.base;

import androidx.databinding.ViewDataBinding;

import com.jalronor.tikfans.base.BaseAdapter;

/**
 * BaseBindingAdapter with DataBinding support
 */
public abstract class BaseBindingAdapter<T> extends BaseAdapter<T, BindingViewHolder<ViewDataBinding>> {
}
