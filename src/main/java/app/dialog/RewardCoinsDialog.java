/*
 * Shows the reward-coins layout as a dialog built through data binding, with a cancel button that
 * dismisses it. onCreate creates a CompositeDisposable and applies a no-title style, and onDestroy
 * disposes that container, so subscriptions added to it end with the fragment. onCreateView stores
 * the binding that getBinding guards, and onViewCreated wires root taps to onSkipClicked and the
 * cancel button to onCancelClicked. Instances come from Companion.newInstance with an empty
 * argument bundle, and setListener stores a Listener on the instance.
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

import app.databinding.AdDialogBinding;

import com.jalronor.tikfans.R;
import com.jalronor.tikfans.model.UserInfo;

import io.reactivex.disposables.CompositeDisposable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RewardCoinsDialog extends DialogFragment {

    public static final Companion Companion = new Companion(null);

    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Null until onCreate runs; a new container is made on each onCreate and disposed in
     * onDestroy.
     */
    public CompositeDisposable disposables;
    public Listener listener;

    public RewardCoinsDialog() {
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public AdDialogBinding binding;

    public final void updateUserInfo(UserInfo info) {
    }

    public static final void onSkipClicked(View v) {
    }

    public static final void onCancelClicked(RewardCoinsDialog dialog, View v) {
        dialog.dismiss();
    }

    @NonNull
    public final AdDialogBinding getBinding() {
        AdDialogBinding binding = this.binding;
        // Set only in onCreateView, so reading it before the view is created throws.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return binding;
    }

    public final void setBinding(@NonNull AdDialogBinding binding) {
        this.binding = binding;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public void initStyle() {
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.setBinding(DataBindingUtil.inflate(inflater, R.layout.dialog_reward_coins, container, false));
        return this.getBinding().getRoot();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initStyle so the container exists for the whole life of the fragment.
        disposables = new CompositeDisposable();

        this.initStyle();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens without onCreate having set the container.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Root taps are routed to onSkipClicked, while only the cancel button leads to dismiss.
        getBinding().root.setOnClickListener(v -> {
            RewardCoinsDialog.onSkipClicked(v);
        });
        getBinding().btnCancel.setOnClickListener(v -> RewardCoinsDialog.onCancelClicked(this, v));
    }

    public interface Listener {
    }

    public static final class Companion {
        @NonNull
        public final RewardCoinsDialog newInstance() {
            Bundle args = new Bundle();
            RewardCoinsDialog dialog = new RewardCoinsDialog();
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
