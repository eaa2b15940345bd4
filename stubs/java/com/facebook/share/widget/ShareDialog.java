// Stands in for the Facebook share SDK. The served one needs a Facebook app id in the manifest and
// fetches settings from its servers at every start, so this plain stand-in shares the link through
// the system share sheet and reports the result that comes back to the fragment.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Shares a link from a fragment. The share sheet's result comes back to the fragment's
 * onActivityResult, which passes it to the CallbackManager: OK is a share, anything else a cancel.
 */
public final class ShareDialog {
    /** The request code of the share sheet, which the CallbackManager hands back to this dialog. */
    public static final int REQUEST_CODE = 0x5a1e;

    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Links are the only content this dialog shares. */
    public static boolean canShow(Class<?> contentType) {
        // This decides by class alone, unlike the SDK, which also checks that the Facebook app or
        // web dialog can show it.
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        // onError is never called here, unlike the SDK, which reports failed shares through it.
        callbackManager.registerHandler(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else {
                callback.onCancel();
            }
        });
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString());
        fragment.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }
}
