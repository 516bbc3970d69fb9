/*
 * Stores a popup window's flags and its back-press, outside-click and secure-policy options as an
 * immutable value, with equality and hashing defined over exactly those four fields. The boolean
 * constructor turns the focus, secure-policy and clipping choices into a flag word, then delegates
 * to the main constructor, which keeps the flags as given.
 */
package app.ui.layout;

import io.netty.channel.LibraryHelpers;

/**
 * A popup's properties: its window flags and options. excludeFromSystemGesture and usePlatformDefaultWidth are accepted but not stored, so they
 * never affect equality.
 */
public final class KeyboardOptions {
    /**
     * The whole flag word, compared bit for bit in equals.
     */
    public final int flags;
    /**
     * True only when the boolean constructor received securePolicy 1. For 2 the secure flag bit is
     * set instead, and any other value sets neither.
     */
    public final boolean inheritSecurePolicy;
    public final boolean dismissOnBackPress;
    public final boolean dismissOnClickOutside;

    public KeyboardOptions(int flags, boolean inheritSecurePolicy, boolean dismissOnBackPress, boolean dismissOnClickOutside, boolean excludeFromSystemGesture, boolean usePlatformDefaultWidth) {
        this.flags = flags;
        this.inheritSecurePolicy = inheritSecurePolicy;
        this.dismissOnBackPress = dismissOnBackPress;
        this.dismissOnClickOutside = dismissOnClickOutside;
    }

    /**
     * Example: focusable, securePolicy 2 and clipping enabled give 262144 | 8192 = 270336.
     */
    public KeyboardOptions(boolean focusable, boolean dismissOnBackPress, boolean dismissOnClickOutside, int securePolicy, boolean excludeFromSystemGesture, boolean clippingEnabled) {
        // Window flags: not focusable unless focusable, secure for securePolicy 2, no layout limits unless clipping.
        this((true != focusable ? 262152 : 262144) | (securePolicy == 2 ? 8192 : 0) | (!clippingEnabled ? 512 : 0), securePolicy == 1, dismissOnBackPress, dismissOnClickOutside, excludeFromSystemGesture, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardOptions)) {
            return false;
        }
        KeyboardOptions keyboardOptions = (KeyboardOptions) other;
        if (this.flags != keyboardOptions.flags) {
            return false;
        }
        if (this.inheritSecurePolicy != keyboardOptions.inheritSecurePolicy) {
            return false;
        }
        if (this.dismissOnBackPress != keyboardOptions.dismissOnBackPress) {
            return false;
        }
        if (this.dismissOnClickOutside == keyboardOptions.dismissOnClickOutside) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes in flags, then the three booleans, then a constant true, and adds the hash of
        // false at the end. Only the four stored fields vary, which keeps the hash in step with
        // equals.
        return Boolean.hashCode(false) + LibraryHelpers.combineBooleanHash(true, LibraryHelpers.combineBooleanHash(this.dismissOnClickOutside, LibraryHelpers.combineBooleanHash(this.dismissOnBackPress, LibraryHelpers.combineBooleanHash(this.inheritSecurePolicy, this.flags * 31, 31), 31), 31), 31);
    }
}
