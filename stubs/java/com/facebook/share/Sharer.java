// Stands in for the Facebook share SDK. The served one needs a Facebook app id in the manifest and
// fetches settings from its servers at every start, so this plain stand-in shares the link through
// the system share sheet and reports the result that comes back to the fragment.
package com.facebook.share;

public interface Sharer {
    /** A finished share; the system share sheet names no post. */
    final class Result {
    }
}
