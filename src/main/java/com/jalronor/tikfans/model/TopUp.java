/*
 * Serializable top-up record holding a coin amount, an id, a token, a purchase id and a user id;
 * every string field starts as "".
 */
package com.jalronor.tikfans.model;

import java.io.Serializable;

public final class TopUp implements Serializable {
    private int coins;
    private int id;
    private String token = "";
    private String purchase_id = "";
    private String user_id = "";

    public final String getToken() {
        return this.token;
    }

    public final int getCoins() {
        return this.coins;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    /**
     * Gives back the underscored purchase_id field.
     */
    public final String getPurchaseId() {
        return this.purchase_id;
    }

    public final void setPurchaseId(String purchaseId) {
        this.purchase_id = purchaseId;
    }

    public final void setUserId(String userId) {
        this.user_id = userId;
    }

    public final void setCoins(int coins) {
        this.coins = coins;
    }
}
