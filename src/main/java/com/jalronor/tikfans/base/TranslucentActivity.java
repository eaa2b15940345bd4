/*
 * Hosts one fragment picked at run time by its class name. A caller gets an ActivityLauncher from
 * Companion.forContext, may set extras, then calls start. start packs those extras, the fragment
 * class name, a status bar color and a status bar visibility flag into an Intent for this
 * activity. On creation, initView reads the name back, and loadFragment builds that fragment with
 * the whole extras bundle as its arguments and places it in the fragment container. The fragment
 * is kept in a field so that activity results and permission results can be passed on to it.
 */
package com.jalronor.tikfans.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.base.BaseActivity;
import com.jalronor.tikfans.R;

import androidx.fragment.app.FragmentTransaction;

import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;


public final class TranslucentActivity extends BaseActivity {
    /**
     * One shared factory for building launchers; the null argument goes to the marker constructor,
     * which only calls the no-argument constructor.
     */
    public static final LauncherFactory Companion = new LauncherFactory(null);
    /**
     * Set once in the constructor and handed back by getLayoutId.
     */
    public final int layoutResId;
    /**
     * Stays null until loadFragment succeeds, so the forwarding methods below must check for null
     * before calling into it.
     */
    public Fragment fragment;

    public TranslucentActivity() {
        this.layoutResId = R.layout.activity_translucent;
    }

    @Override
    public int getLayoutId() {
        return this.layoutResId;
    }

    @Override
    public void setTheme() {
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // With no intent the name is null, and loadFragment then does nothing because
        // TextUtils.isEmpty treats null as empty.
        String stringExtra = intent == null ? null : intent.getStringExtra("FRAGMENT_NAME");
        // The fragment gets the full extras bundle, so FRAGMENT_NAME, STATUS_BAR_COLOR and
        // SHOW_STATUS_BAR show up in its arguments too.
        loadFragment(stringExtra, intent != null ? intent.getExtras() : null);
    }

    public final void loadFragment(String fragmentName, Bundle bundle) {
        try {
            // A null or empty name loads nothing and leaves the fragment field as it was.
            if (!TextUtils.isEmpty(fragmentName)) {
                // Fragment.instantiate looks the class up by name through reflection; an unknown
                // name or a class without a public no-argument constructor throws, the catch below
                // swallows it, and the container stays empty.
                this.fragment = Fragment.instantiate(getApplicationContext(), fragmentName, bundle);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // replace removes anything already in the container; the simple class name is used
                // as the fragment's tag.
                transaction.replace(R.id.fragment_container, this.fragment, this.fragment.getClass().getSimpleName());
                transaction.commit();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Passed on only after the activity's own handling, and only when a fragment was loaded.
        if (this.fragment != null) {
            this.fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (this.fragment != null) {
            this.fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public static final class ActivityLauncher {
        public final Context context;
        public Bundle extras;
        public boolean showStatusBar;
        public int statusBarColor;

        /**
         * showStatusBar starts true, statusBarColor starts 0 and extras start null until
         * withExtras sets them.
         */
        public ActivityLauncher(Context contextForOpen) {
            this.context = contextForOpen;
            this.showStatusBar = true;
        }

        public final ActivityLauncher withExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        // Uses false for finishCurrent when bit 2 of the mask is set.
        public static void start$default(ActivityLauncher launcher, Class fragmentClass, boolean finishCurrent, int mask, Object marker) {
            // Only bit 2 is checked; for example mask 3 with finishCurrent true also gives false,
            // so the current screen is kept open.
            if ((mask & 2) != 0) {
                finishCurrent = false;
            }
            launcher.start(fragmentClass, finishCurrent);
        }

        public final void start(Class<? extends Fragment> fragmentClass, boolean finishCurrent) {
            try {
                Intent intent = new Intent(this.context, TranslucentActivity.class);
                Bundle bundle = this.extras;
                // A missing bundle becomes an empty one, so putExtras always gets a bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The caller's extras go in first, so the three fixed keys written next replace
                // any entries of the same name.
                intent.putExtras(bundle);
                intent.putExtra("STATUS_BAR_COLOR", this.statusBarColor);
                intent.putExtra("SHOW_STATUS_BAR", this.showStatusBar);
                intent.putExtra("FRAGMENT_NAME", fragmentClass.getName());
                this.context.startActivity(intent);
                // The current screen is closed only after startActivity returns, and only when the
                // context is an AppCompatActivity; any other context is left as it is.
                if (finishCurrent) {
                    Context context = this.context;
                    if (context instanceof AppCompatActivity) {
                        ((AppCompatActivity) context).finish();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Holds no state; forContext wraps the given context in a new ActivityLauncher on each call.
     */
    public static final class LauncherFactory {
        public LauncherFactory() {
        }

        public LauncherFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final ActivityLauncher forContext(Context context) {
            return new ActivityLauncher(context);
        }
    }
}
