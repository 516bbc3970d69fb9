package dev.tallerix.launcher.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One automation, stored in the "routines" table. The field order is the column order that
 * RoutineDao_Impl binds and reads.
 */
@Entity(tableName = "routines")
data class Routine(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val description: String = "",
    val title: String = "",
    val summary: String = "",
    val triggerType: String = TriggerType.ON_DEMAND,
    val triggerSchedule: String = "",
    val triggerPhrase: String = "",
    val actionsJson: String = "[]",
    val outputTarget: String = "screen",
    val cardSize: String = "medium",
    val sortOrder: Int = 0,
    val isEnabled: Boolean = true,
    val lastRunAt: Long = 0,
    val lastRunOutput: String = "",
    val nextRunDisplay: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val icon: String = "⚡"
)
