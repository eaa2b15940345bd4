/*
 * Binds one introduction step: its 1-based number, a description read from a string resource and
 * an icon loaded by Glide. A model that is not an Introduce leaves the fields unchanged.
 */
package app.ui.list.holder;

import com.bumptech.glide.Glide;
import com.jalronor.tikfans.model.Introduce;

import app.base.BindingViewHolder;
import app.databinding.DescriptionBindingBase;

public final class IntroduceViewHolder extends BindingViewHolder<DescriptionBindingBase> {

    public IntroduceViewHolder(DescriptionBindingBase binding) {
        super(binding);
    }

    @Override
    public void bind(int position, Object model) {
        super.bind(position, model);
        if (model instanceof Introduce) {
            // Position 0 shows "1"; String.valueOf makes it text, so setText does not read the int
            // as a resource id.
            getBinding().numberText.setText(String.valueOf(position + 1));
            Introduce introduce = (Introduce) model;
            // getDescription() must be a string resource id, since it is passed to
            // Context.getString.
            getBinding().descriptionText.setText(getBinding().getRoot().getContext().getString(introduce.getDescription()));
            // getIcon is passed to Glide as its load model.
            Glide.with(getBinding().icon).load(introduce.getIcon()).into(getBinding().icon);
        }
    }
}
