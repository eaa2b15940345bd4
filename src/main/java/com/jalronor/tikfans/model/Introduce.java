package com.jalronor.tikfans.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Introduce {
    public int firstValue;
    public int secondValue;

    public final int getFirstValue() {
        return this.firstValue;
    }

    public final int getSecondValue() {
        return this.secondValue;
    }

    /**
     * Mask 3 sets both bits, so both values start at 0.
     */
    public Introduce() {
        this(0, 0, 3, null);
    }

    public Introduce(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    // Uses 0 for each value whose bit is set in the mask.
    public Introduce(int firstValue, int secondValue, int mask, DefaultConstructorMarker marker) {
        // For example, (5, 7, 2, null) gives firstValue 5 and secondValue 0.
        this((mask & 1) != 0 ? 0 : firstValue, (mask & 2) != 0 ? 0 : secondValue);
    }
}
