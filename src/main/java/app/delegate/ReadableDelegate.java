package app.delegate;

import U2.u_2;

/**
 * Delegate for a read-only property.
 */
public interface ReadableDelegate {
    Object getValue(Object thisRef, u_2 property);
}
