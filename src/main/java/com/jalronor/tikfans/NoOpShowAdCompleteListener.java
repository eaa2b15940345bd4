/*
 * Completion listener that ignores the signal, used by the one-argument showAdIfAvailable.
 */
package com.jalronor.tikfans;

public final class NoOpShowAdCompleteListener implements App.OnShowAdCompleteListener {
    @Override
    public void onShowAdComplete() {}
}
