/*
 * Common response envelope that Gson fills from the "code" and "message" keys. Subclasses get code
 * "" through the no-argument path, and Gson then overwrites it when the key is present. isSuccess
 * decides the result from the code alone.
 */
package com.jalronor.tikfans.network.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public class BaseResponse {
    @SerializedName("code")
    private final String code;

    @SerializedName("message")
    private String message;

    public BaseResponse() {
        // Mask 1 swaps the null for "", so code starts as "" and not null.
        this(null, 1, null);
    }

    public BaseResponse(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    // Uses "" for the code when bit 1 of the mask is set.
    public BaseResponse(String code, int mask, DefaultConstructorMarker marker) {
        // For example ("x", 1, null) gives code "", and ("x", 0, null) keeps "x".
        this((mask & 1) != 0 ? "" : code);
    }

    public final boolean isSuccess() {
        // The comparison is case-sensitive and null-safe: "success" gives true, "SUCCESS" gives
        // false and a null code gives false.
        return StringsKt.equals(this.code, "success", false);
    }
}
