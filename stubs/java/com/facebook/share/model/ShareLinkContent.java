// Stands in for the Facebook share SDK. The served one needs a Facebook app id in the manifest and
// fetches settings from its servers at every start, so this plain stand-in shares the link through
// the system share sheet and reports the result that comes back to the fragment.
package com.facebook.share.model;

import android.net.Uri;

/** A link to share. */
public final class ShareLinkContent {
    private final Uri contentUrl;

    ShareLinkContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl);
        }
    }
}
