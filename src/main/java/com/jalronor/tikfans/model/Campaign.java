/*
 * Serializable campaign record with plain getters and setters. Its string fields start as "" and
 * its int fields start at 0, so a new instance returns no nulls until a setter stores one. The
 * static block creates a Companion instance that carries no fields.
 */
package com.jalronor.tikfans.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class Campaign implements Serializable {
    private int coins;
    private String id = "";
    private int timeRequired;
    private int total;
    /**
     * Stored separately from total through its own setter; no code here ties the two values
     * together or keeps one below the other.
     */
    private int totalRemain;
    private String typeCampaign = "";
    private String uniqueId = "";
    private String url = "";
    private String userId = "";

    static {
        // Runs once when the class is loaded; the Companion it builds holds nothing and is not
        // kept.
        new Companion(null);
    }

    public final int getCoins() {
        return this.coins;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final int getTotalRemain() {
        return this.totalRemain;
    }

    public final void setTotalRemain(int totalRemain) {
        this.totalRemain = totalRemain;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final String getTypeCampaign() {
        return this.typeCampaign;
    }

    public final void setTypeCampaign(String typeCampaign) {
        this.typeCampaign = typeCampaign;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
