package app.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder with empty bind hooks for subclasses.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Both bind hooks below are empty, so a subclass must override whichever one its adapter
     * calls.
     */
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** @noinspection EmptyMethod*/
    public void bind(int position, @NonNull Object model) {}

    /** @noinspection EmptyMethod*/
    public void bindWithIndex(int position, @NonNull Object model, int itemCount) {}
}
