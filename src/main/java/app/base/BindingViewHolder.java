/*
 * Wraps a generated data-binding object: its root view becomes the holder's item view, and the
 * binding stays reachable for binding data.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import org.jetbrains.annotations.NotNull;

/**
 * BaseViewHolder for DataBinding layouts.
 *
 * @param <ViewBinding> generated databinding class
 */
public class BindingViewHolder<ViewBinding extends ViewDataBinding> extends BaseViewHolder {

    public final ViewBinding binding;

    public BindingViewHolder(@NotNull ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ViewBinding getBinding() {
        return binding;
    }
}
