package app.ui.layout;

import U.a_2;

public abstract class SecondComposableHolder {
    /**
     * Same as the default holder, but wrapping the alternate host content.
     */
    public static final a_2 lambda = new a_2(false, -1131826196, HostContentLambda.alternateContent);
}
