package app.ui.layout;

import io.netty.channel.LibraryHelpers;

/**
 * Holds window flags and options. extraOption and reserved are accepted but not stored, so they
 * never affect equality.
 */
public final class KeyboardOptions {
    public final int flags;
    public final boolean isPolicyOne;
    public final boolean firstOption;
    public final boolean secondOption;

    public KeyboardOptions(int flags, boolean isPolicyOne, boolean firstOption, boolean secondOption, boolean extraOption, boolean reserved) {
        this.flags = flags;
        this.isPolicyOne = isPolicyOne;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    /**
     * Example: focusable, policy 2 and clipping enabled give 262144 | 8192 = 270336.
     */
    public KeyboardOptions(boolean focusable, boolean firstOption, boolean secondOption, int policy, boolean extraOption, boolean clippingEnabled) {
        // Window flags: not focusable unless focusable, secure for policy 2, no layout limits unless clipping.
        this((true != focusable ? 262152 : 262144) | (policy == 2 ? 8192 : 0) | (!clippingEnabled ? 512 : 0), policy == 1, firstOption, secondOption, extraOption, false);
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
        // Equality compares only the flags and the three stored booleans.
        if (this.flags != keyboardOptions.flags) {
            return false;
        }
        if (this.isPolicyOne != keyboardOptions.isPolicyOne) {
            return false;
        }
        if (this.firstOption != keyboardOptions.firstOption) {
            return false;
        }
        if (this.secondOption == keyboardOptions.secondOption) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fixed true and false terms keep the hash the same shape whatever the unstored arguments
        // were.
        return Boolean.hashCode(false) + LibraryHelpers.combineBooleanHash(true, LibraryHelpers.combineBooleanHash(this.secondOption, LibraryHelpers.combineBooleanHash(this.firstOption, LibraryHelpers.combineBooleanHash(this.isPolicyOne, this.flags * 31, 31), 31), 31), 31);
    }
}
