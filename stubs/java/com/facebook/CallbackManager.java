// Stands in for the Facebook share SDK. The served one needs a Facebook app id in the manifest and
// fetches settings from its servers at every start, so this plain stand-in shares the link through
// the system share sheet and reports the result that comes back to the fragment.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Hands activity results to the dialog that started the activity, by request code. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** How a dialog registers for the results of its request code. */
    interface ResultHandler {
        void onActivityResult(int resultCode, Intent data);
    }

    void registerHandler(int requestCode, ResultHandler handler);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            Map<Integer, ResultHandler> handlers = new HashMap<>();
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    ResultHandler handler = handlers.get(requestCode);
                    if (handler == null) {
                        return false;
                    }
                    handler.onActivityResult(resultCode, data);
                    return true;
                }

                @Override
                public void registerHandler(int requestCode, ResultHandler handler) {
                    handlers.put(requestCode, handler);
                }
            };
        }
    }
}
