/*
 * Holds three ints fixed at construction. The public final fields and their getters give the same
 * values, so a Guide never changes after it is built.
 */
package com.jalronor.tikfans.model;

/**
 * One guide step: its image resource, its text resource and the view type GuideAdapter picks its
 * layout by (2 is the footer with the link input).
 */
public final class Guide {
    public final int cover;
    public final int number;
    public final int type;

    public Guide(int cover, int number, int type) {
        this.cover = cover;
        this.number = number;
        this.type = type;
    }

    public final int getCover() {
        return this.cover;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getType() {
        return this.type;
    }
}
