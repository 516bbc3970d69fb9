/*
 * Holds a dialog's three boolean properties as a value type, with equality and hashing defined
 * over them. The no-argument constructor sets dismissOnClickOutside and usePlatformDefaultWidth to
 * true, and dismissOnBackPress is set to true where it is declared.
 */
package app.ui.layout;

import io.netty.channel.LibraryHelpers;

/**
 * A dialog's properties. All three flags are always true, so every instance equals every other and they share one hash.
 */
public final class SurfaceFlags {
    public final boolean dismissOnBackPress = true;
    public final boolean dismissOnClickOutside;
    public final boolean usePlatformDefaultWidth;

    public SurfaceFlags() {
        this.dismissOnClickOutside = true;
        this.usePlatformDefaultWidth = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SurfaceFlags)) {
            return false;
        }
        SurfaceFlags surfaceFlags = (SurfaceFlags) other;
        if (this.dismissOnBackPress != surfaceFlags.dismissOnBackPress) {
            return false;
        }
        if (this.dismissOnClickOutside == surfaceFlags.dismissOnClickOutside && this.usePlatformDefaultWidth == surfaceFlags.usePlatformDefaultWidth) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the three flags in order with a constant term from enums.UnboxedEnums.hashCode(1),
        // then adds Boolean.hashCode(true). Every input is fixed, which matches the equality of
        // all instances.
        return Boolean.hashCode(true) + LibraryHelpers.combineBooleanHash(this.usePlatformDefaultWidth, (enums.UnboxedEnums.hashCode(1) + LibraryHelpers.combineBooleanHash(this.dismissOnClickOutside, Boolean.hashCode(this.dismissOnBackPress) * 31, 31)) * 31, 31);
    }
}
