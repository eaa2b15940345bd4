package com.jalronor.tikfans.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Introduce {
    public int icon;
    public int description;

    public final int getIcon() {
        return this.icon;
    }

    public final int getDescription() {
        return this.description;
    }

    /**
     * Mask 3 sets both bits, so both values start at 0.
     */
    public Introduce() {
        this(0, 0, 3, null);
    }

    public Introduce(int icon, int description) {
        this.icon = icon;
        this.description = description;
    }

    // Uses 0 for each value whose bit is set in the mask.
    public Introduce(int icon, int description, int mask, DefaultConstructorMarker marker) {
        // For example, (5, 7, 2, null) gives icon 5 and description 0.
        this((mask & 1) != 0 ? 0 : icon, (mask & 2) != 0 ? 0 : description);
    }
}
