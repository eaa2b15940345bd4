/*
 * Immutable request body whose Gson JSON keys come from the annotations, not from the field names;
 * note that the constructor order is sku, token, package.
 */
package com.jalronor.tikfans.model;

import com.google.gson.annotations.SerializedName;

public final class TopUpVerify {
    @SerializedName("package_name")
    private final String packageName;
    @SerializedName("purchase_token")
    private final String purchaseToken;
    @SerializedName("sku_id")
    private final String skuId;

    public TopUpVerify(String sku_id, String purchase_token, String package_name) {
        this.skuId = sku_id;
        this.purchaseToken = purchase_token;
        this.packageName = package_name;
    }
}
