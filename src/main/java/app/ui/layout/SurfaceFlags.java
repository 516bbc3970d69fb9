package app.ui.layout;

import io.netty.channel.LibraryHelpers;

/**
 * All three flags are always true, so every instance equals every other and they share one hash.
 */
public final class SurfaceFlags {
    public final boolean first = true;
    public final boolean second;
    public final boolean third;

    public SurfaceFlags() {
        this.second = true;
        this.third = true;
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
        if (this.first != surfaceFlags.first) {
            return false;
        }
        if (this.second == surfaceFlags.second && this.third == surfaceFlags.third) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash also mixes in fixed terms besides the fields; keep it in step with equals if
        // the fields become settable.
        return Boolean.hashCode(true) + LibraryHelpers.combineBooleanHash(this.third, (enums.UnboxedEnums.hashCode(1) + LibraryHelpers.combineBooleanHash(this.second, Boolean.hashCode(this.first) * 31, 31)) * 31, 31);
    }
}
