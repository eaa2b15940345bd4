/*
 * Base for the app's fragments. It inflates the subclass layout and loads the stored user info in
 * onViewCreated. In onActivityCreated it registers itself with the app's listener utilities so
 * onUserInfoChanged keeps userInfo current. It unregisters and clears its view cache in
 * onDestroyView, and it tells a BaseActivity host when it attaches or detaches.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalronor.tikfans.App;
import com.jalronor.tikfans.model.UserInfo;

import app.listener.Observer;
import app.listener.UserInfoObserver;

import java.util.LinkedHashMap;
import java.util.Map;

abstract public class BaseFragment extends Fragment implements UserInfoObserver {
    public final String logTag = getClass().getCanonicalName();
    public UserInfo userInfo;
    /**
     * Emptied by clearViewCache at the end of onDestroyView.
     */
    public Map<Integer,View> viewCache = new LinkedHashMap<>();

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Removing first means repeated calls do not rely on addObserver ignoring duplicates.
     */
    public final void registerListener(@NonNull Observer listener) {
        // drop any earlier registration, then add the listener again
        App.Companion.getInstance().getListenerUtils().removeObserver(listener);
        App.Companion.getInstance().getListenerUtils().addObserver(listener);
    }

    public @LayoutRes
    abstract int getLayoutId();

    public final UserInfo getUserInfo() {
        return userInfo;
    }

    public final String getLogTag() {
        return logTag;
    }

    /**
     * Runs on every view creation, using the same preferences file and key as BaseActivity.
     */
    public void initData() {
        userInfo = app.prefs.PrefsHelper.getInstance("com.example.tikfans" +
                ".app.shared.pref")
                .get("PREF_USER_INFO", UserInfo.class);
        Log.d(logTag, "initData()");
    }

    public void initView() {
        Log.d(logTag, "initView");
        // Paired with unregisterListener in onDestroyView, so the fragment receives updates only
        // while its view exists.
        registerListener(this);
    }

    public final void unregisterListener(@NonNull Observer listener) {
        App.Companion.getInstance().getListenerUtils().removeObserver(listener);
    }

    public final void saveUserInfo() {
        if (userInfo != null) {
            app.prefs.PrefsHelper.getInstance("com.example.tikfans" +
                    ".app.shared.pref").put("PREF_USER_INFO", userInfo);
            App.Companion.getInstance().getListenerUtils().notifyUserInfo(userInfo);
        }
    }

    @Override
    public void onUserInfoChanged(@NonNull UserInfo user) {
        this.userInfo = user;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so userInfo is already loaded when initView
        // registers the listener.
        initView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity is simply not told.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).onFragmentAttached(logTag);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId()
                , container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy()");
    }

    @Override
    public void onDestroyView() {
        Log.d(logTag, "onDestroyView");
        // Unregistering before super.onDestroyView stops user info callbacks before the view is
        // torn down.
        unregisterListener(this);
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FragmentActivity activity = this.getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onFragmentDetached(logTag);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(logTag, "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(logTag, "onResume()");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(logTag, "onStop()");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
