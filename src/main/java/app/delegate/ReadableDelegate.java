/*
 * Read-side property delegate contract: getValue receives the owner and the property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

/**
 * Delegate for a read-only property.
 */
public interface ReadableDelegate {
    Object getValue(Object thisRef, KProperty property);
}
