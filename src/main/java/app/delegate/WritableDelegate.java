/*
 * Adds setValue, so a single delegate can serve mutable properties.
 */
package app.delegate;

import kotlin.reflect.KProperty;

/** Delegate for a mutable property. */
public interface WritableDelegate extends ReadableDelegate {
    void setValue(Object thisRef, KProperty property, Object value);
}
