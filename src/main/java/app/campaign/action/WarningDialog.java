/*
 * Shows a warning dialog with cancel and yes buttons and a never-show-again checkbox. The layout
 * is inflated through data binding in onCreateView, and click handlers are attached later in
 * onActivityCreated, once that binding exists. Either button calls the optional ReadyListener and
 * then dismisses the dialog. Instances come from the static Factory, which attaches an empty
 * argument bundle.
 */
package app.campaign.action;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.jalronor.tikfans.R;

import app.databinding.ConfirmDialogBinding;
import app.listener.ReadyListener;
import app.prefs.PrefsHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WarningDialog extends DialogFragment {
    /**
     * Null until onCreateView inflates the layout, so bindListeners must not run earlier.
     */
    public ConfirmDialogBinding binding;
    public ReadyListener listener;
    public Map<Integer, View> views = new LinkedHashMap<>();
    public static final Factory factory = new Factory();

    public final void setListener(ReadyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only before the dialog is built, which is why it is called in
        // onCreate, ahead of onCreateView.
        applyStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_warning, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public void applyStyle() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    public void bindListeners() {
        binding.btnCancel.setOnClickListener(view -> {
            ReadyListener current = listener;
            if (current != null) {
                current.cancel();
            }
            dismiss();
        });
        binding.btnYes.setOnClickListener(view -> {
            ReadyListener current = listener;
            if (current != null) {
                current.onReady();
            }
            dismiss();
        });
        // Remember whether the user asked not to see this warning again
        binding.cbNeverShowAgain.setOnCheckedChangeListener((button, isChecked) ->
                PrefsHelper.getInstance().put("never_show_warning_dialog", isChecked));
    }

    public void clearViews() {
        // Nothing in this class adds entries to the map; it is only emptied here.
        views.clear();
    }

    public WarningDialog() {
        super();
    }

    public static final class Factory {

        public final WarningDialog create() {
            Bundle bundle = new Bundle();
            WarningDialog dialog = new WarningDialog();
            dialog.setArguments(bundle);
            return dialog;
        }

        public Factory() {
        }
    }
}
