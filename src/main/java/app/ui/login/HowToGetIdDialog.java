/*
 * A full-width dialog fragment that inflates a data-bound help layout and closes when its close
 * button is tapped. Views are looked up by id through a small cache that fills on first lookup and
 * empties in onDestroyView, so lookups after a new view is created search the fresh root. The
 * nested Factory builds instances with an empty argument bundle.
 */
package app.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.jalronor.tikfans.R;

import app.theme.ViewIds;

import app.databinding.IntroBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HowToGetIdDialog extends DialogFragment {
    /**
     * Shared Factory reached through the class, used as factory.newInstance().
     */
    public static final Factory factory = new Factory();
    /**
     * Id-to-view cache used by getCachedView; its entries belong to the current fragment view
     * only.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public HowToGetIdDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the binding's root is returned and the binding is not kept, so views are found
        // later by id through getCachedView.
        return DataBindingUtil.<IntroBinding>inflate(inflater, R.layout.dialog_how_get_id, container, false).getRoot();
    }

    private static void onCloseClick(HowToGetIdDialog dialog) {
        dialog.dismiss();
    }


    public static final class Factory {
        public Factory() {

        }

        public final HowToGetIdDialog newInstance() {
            Bundle arguments = new Bundle();
            HowToGetIdDialog fragment = new HowToGetIdDialog();
            // An empty bundle is attached so the fragment has a non-null arguments object.
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment's root view exists by this point, so the lookup can find the close button
        // in it.
        getCachedView(ViewIds.closeButton).setOnClickListener((view) -> {
            onCloseClick(HowToGetIdDialog.this);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops references to the destroyed view hierarchy so a recreated view
        // is not served stale entries.
        this.clearViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Set in onStart because the dialog window exists by then.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public void clearViews() {
        this.viewCache.clear();
    }

    // Finds a view in the fragment's root once and caches it by id.
    public View getCachedView(int viewId) {
        View view = viewCache.get(viewId);
        // A miss that cannot be resolved, because there is no root yet or no view with that id,
        // returns null without caching, so a later call searches again.
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            View found = rootView.findViewById(viewId);
            if (found == null) {
                return null;
            }
            viewCache.put(viewId, found);
            return found;
        } else {
            return view;
        }
    }

}
