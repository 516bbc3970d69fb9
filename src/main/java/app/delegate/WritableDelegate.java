package app.delegate;

import U2.u_2;

/** Delegate for a mutable property. */
public interface WritableDelegate extends ReadableDelegate {
    void setValue(Object thisRef, u_2 property, Object value);
}
