/*
 * Pairs a campaign with a thumbnail URL, both set in the constructor; only the thumbnail has a
 * setter.
 */
package com.jalronor.tikfans.model;

public final class CampaignRunning {
    public Campaign campaign;
    public String urlThumbnail;

    public CampaignRunning(Campaign campaign, String urlThumbnail) {
        this.campaign = campaign;
        this.urlThumbnail = urlThumbnail;
    }

    public final Campaign getCampaign() {
        return this.campaign;
    }

    public final String getUrlThumbnail() {
        return this.urlThumbnail;
    }

    public final void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }
}
