/*
 * Pairs an int flag with a language code as a value object: two instances are equal when both the
 * flag and the code match.
 */
package com.jalronor.tikfans.model;

import kotlin.jvm.internal.Intrinsics;

public final class Language {
    public final String code;
    public final int flag;

    public final int getFlag() {
        return this.flag;
    }

    public final String getCode() {
        return this.code;
    }

    public Language(int flag, String code) {
        this.flag = flag;
        this.code = code;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language language = (Language) obj;
        if (this.flag != language.flag) {
            return false;
        }
        // Intrinsics.areEqual compares the codes without failing on null.
        return Intrinsics.areEqual(this.code, language.code);
    }

    public int hashCode() {
        // For example flag 2 and code "en" give 62 plus "en".hashCode(); this call requires a
        // non-null code.
        return (this.flag * 31) + this.code.hashCode();
    }

    public String toString() {
        return "Language(flag=" + this.flag + ", code=" + this.code + ')';
    }
}
