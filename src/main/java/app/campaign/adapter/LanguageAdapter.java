/*
 * Lists languages with a flag, a radio button and the language's own name, and keeps one selected
 * row. onBindViewHolder passes each Language to ViewHolder.bind, which fills the row and wires its
 * clicks. Tapping the row or its radio stores that position in selectedPosition and reports it to
 * OnLanguageSelectedListener. It then rebinds every row so that only the matching radio stays
 * checked.
 */
package app.campaign.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CountrySelectBindingBase;

import com.bumptech.glide.Glide;
import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.Language;

import java.util.List;
import java.util.Locale;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first row shows as checked until a tap or setSelectedPosition changes
     * it.
     */
    public int selectedPosition;
    /**
     * The list passed in is kept by reference, so any change to it needs a notify call before the
     * rows reflect it.
     */
    public final List<Language> languageList;
    public final OnLanguageSelectedListener listener;

    public LanguageAdapter(List<Language> languageList, OnLanguageSelectedListener listener) {
        super();
        this.languageList = languageList;
        this.listener = listener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final OnLanguageSelectedListener getListener() {
        return listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CountrySelectBindingBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_language, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(languageList.get(position));
    }

    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final CountrySelectBindingBase binding;

        public ViewHolder(CountrySelectBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Language language) {
            Glide.with(binding.getRoot().getContext()).load(language.getFlag()).into(binding.flagImage);
            binding.getRoot().setOnClickListener(view -> {
                // getAdapterPosition is read at tap time, so it gives the row's current place even
                // if rows moved after binding.
                setSelectedPosition(getAdapterPosition());
                getListener().onLanguageSelected(getAdapterPosition());
                // The full rebind is what unchecks the radio selected before; without it two
                // radios could stay checked.
                notifyDataSetChanged();
            });
            // The radio gets the same handler as the row because a tap on the radio is handled by
            // the radio itself.
            binding.radio.setOnClickListener(view -> {
                setSelectedPosition(getAdapterPosition());
                getListener().onLanguageSelected(getAdapterPosition());
                notifyDataSetChanged();
            });
            // Set on every bind, since a recycled holder would otherwise keep the checked state of
            // its previous row.
            binding.radio.setChecked(getSelectedPosition() == getAdapterPosition());
            // getCode is used as a language tag, and getDisplayLanguage(loc) names the language in
            // that same language, e.g. "fr" gives "français", shown as "Français". Locale.ROOT
            // keeps the capitalisation free of device-locale casing rules.
            Locale loc = new Locale(language.getCode());
            String displayLanguage = loc.getDisplayLanguage(loc);
            // Language name in its own locale, first letter capitalised
            binding.countryText.setText(displayLanguage.substring(0, 1).toUpperCase(Locale.ROOT) + displayLanguage.substring(1));
        }
    }

    /**
     * Called with the tapped row's position after selectedPosition is updated and before the list
     * rebinds.
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position);
    }
}
