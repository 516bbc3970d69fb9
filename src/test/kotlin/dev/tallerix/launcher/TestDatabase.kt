/*
 * Clears TalleRixDatabase's static instance field by reflection, so the next lookup builds a new
 * database.
 */
package dev.tallerix.launcher

import dev.tallerix.launcher.data.TalleRixDatabase

/**
 * TalleRixDatabase keeps one instance per process, while Robolectric gives each test a new
 * application and data directory: forget it after a test so the next one opens its own.
 */
fun resetDatabase() {
    TalleRixDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
