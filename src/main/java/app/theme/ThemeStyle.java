/*
 * Every field is public and mutable, so code may assign colors, sizes and typefaces directly and
 * read them back through the matching getters. An unassigned drawable or typeface reads as null,
 * and an unassigned size or color reads as 0. StyleBuilder creates one instance and can set only
 * the overall background before build returns it.
 */
package app.theme;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

import androidx.annotation.Nullable;

/**
 * Holds the typefaces, text sizes, text colors and background colors used to style the app's text sections.
 */
public final class ThemeStyle {

    public ColorDrawable background;

    public ColorDrawable titleBackground;
    public float titleTextSize;
    public Typeface titleTypeface;
    public int titleTextColor;

    public ColorDrawable subtitleBackground;
    public float subtitleTextSize;
    public Typeface subtitleTypeface;
    public int subtitleTextColor;

    public ColorDrawable bodyBackground;
    public float bodyTextSize;
    public Typeface bodyTypeface;
    public int bodyTextColor;

    public ColorDrawable buttonBackground;
    public float buttonTextSize;
    public Typeface buttonTypeface;
    public int buttonTextColor;

    /**
     * Private, yet StyleBuilder can call it because a nested class may reach its outer class's
     * private members.
     */
    private void setBackground(ColorDrawable background) {
        this.background = background;
    }

    @Nullable
    public ColorDrawable getTitleBackground() {
        return titleBackground;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    @Nullable
    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    @Nullable
    public ColorDrawable getBackground() {
        return background;
    }

    @Nullable
    public ColorDrawable getSubtitleBackground() {
        return subtitleBackground;
    }

    public float getSubtitleTextSize() {
        return subtitleTextSize;
    }

    @Nullable
    public Typeface getSubtitleTypeface() {
        return subtitleTypeface;
    }

    public int getSubtitleTextColor() {
        return subtitleTextColor;
    }

    @Nullable
    public ColorDrawable getBodyBackground() {
        return bodyBackground;
    }

    public float getBodyTextSize() {
        return bodyTextSize;
    }

    @Nullable
    public Typeface getBodyTypeface() {
        return bodyTypeface;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    @Nullable
    public ColorDrawable getButtonBackground() {
        return buttonBackground;
    }

    public float getButtonTextSize() {
        return buttonTextSize;
    }

    @Nullable
    public Typeface getButtonTypeface() {
        return buttonTypeface;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public static final class StyleBuilder {

        /**
         * Created once per builder, so every setBackground call changes this same object.
         */
        public final ThemeStyle style;

        public StyleBuilder() {
            style = new ThemeStyle();
        }

        public StyleBuilder setBackground(ColorDrawable background) {
            style.setBackground(background);
            return this;
        }

        /**
         * Returns the builder's own instance rather than a copy, so calling setBackground after
         * build still changes the style already handed out.
         */
        public ThemeStyle build() {
            return style;
        }
    }
}
