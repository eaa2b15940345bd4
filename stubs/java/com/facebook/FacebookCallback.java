// Stands in for the Facebook share SDK. The served one needs a Facebook app id in the manifest and
// fetches settings from its servers at every start, so this plain stand-in shares the link through
// the system share sheet and reports the result that comes back to the fragment.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
