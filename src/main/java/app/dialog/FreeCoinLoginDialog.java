/*
 * Shows the free-coin login layout as a dialog built through data binding, and closes it when its
 * root view is tapped. onCreate applies a no-title style before any view exists, onCreateView
 * stores the binding that getBinding later guards, and onViewCreated wires the root tap to
 * dismiss. Instances come from Companion.newInstance with an empty argument bundle.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.RewardDialogBinding;

import com.jalronor.tikfans.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FreeCoinLoginDialog extends DialogFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Only ever cleared, in onDestroyView, so it holds no views past the view's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public FreeCoinLoginDialog() {
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public RewardDialogBinding binding;

    public static final void onCancelClicked(FreeCoinLoginDialog dialog, View v) {
        dialog.dismiss();
    }

    @NonNull
    public final RewardDialogBinding getBinding() {
        // The binding is set only in onCreateView, so any call before then throws instead of
        // returning null.
        RewardDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding;
    }

    public final void setBinding(@NonNull RewardDialogBinding binding) {
        this.binding = binding;
    }

    public void initStyle() {
        // The style must be set in onCreate, before the dialog is built, or it has no effect on
        // that dialog.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.setBinding(DataBindingUtil.inflate(inflater, R.layout.dialog_free_coin_login, container, false));
        return this.getBinding().getRoot();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initStyle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taps on the root view close the dialog, going through onCancelClicked.
        getBinding().root.setOnClickListener(v -> FreeCoinLoginDialog.onCancelClicked(this, v));
    }


    public static final class Companion {
        @NonNull
        public final FreeCoinLoginDialog newInstance() {
            Bundle args = new Bundle();
            FreeCoinLoginDialog dialog = new FreeCoinLoginDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
