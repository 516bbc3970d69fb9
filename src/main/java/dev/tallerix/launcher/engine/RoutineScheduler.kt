/*
 * Registers and removes AlarmManager alarms for routines that run at a set time each day.
 * scheduleRoutine computes the next local occurrence of the routine's "HH:MM" time and sets one
 * non-repeating wake-up alarm for it. cancelRoutine removes that alarm by building a matching
 * PendingIntent. rescheduleAll loads the scheduled routines from the database and passes each one
 * through scheduleRoutine.
 */
package dev.tallerix.launcher.engine

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import java.util.Calendar
import java.util.Date

class RoutineScheduler(private val context: Context) {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    companion object {
        private const val TAG = "RoutineScheduler"
        /**
         * These keys are used by createPendingIntent for the intent action and the extra that
         * carries the routine id.
         */
        const val ACTION_ROUTINE_ALARM = "dev.tallerix.ROUTINE_ALARM"
        const val EXTRA_ROUTINE_ID = "routine_id"
    }

    fun scheduleRoutine(routine: Routine) {
        // Only routines that are scheduled and have a time reach the enabled check below. Other
        // routines are skipped, and no alarm is cancelled for them.
        if (routine.triggerType != "scheduled" || routine.triggerSchedule.isBlank()) {
            Log.d(TAG, "Skipping non-scheduled routine: ${routine.title}")
            return
        }

        // A disabled routine has any existing alarm removed rather than a new one set.
        if (!routine.isEnabled) {
            cancelRoutine(routine)
            return
        }

        // A value of 0 or below means the schedule string could not be parsed, because
        // getNextTriggerTime returns -1 on failure.
        val triggerTime = getNextTriggerTime(routine.triggerSchedule)
        if (triggerTime <= 0) {
            Log.e(TAG, "Invalid schedule for ${routine.title}: ${routine.triggerSchedule}")
            return
        }

        val pendingIntent = createPendingIntent(routine)

        try {
            // An exact alarm is used when the app is allowed to set one. Otherwise the alarm is
            // inexact. Both kinds still fire in idle mode.
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent
                )
            } else {
                // Fallback: use inexact alarm (won't fire exactly on time)
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent
                )
            }
            Log.d(TAG, "Scheduled ${routine.title} for ${Date(triggerTime)}")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to schedule ${routine.title}: ${e.message}")
        }
    }

    fun cancelRoutine(routine: Routine) {
        val pendingIntent = createPendingIntent(routine)
        alarmManager.cancel(pendingIntent)
        Log.d(TAG, "Cancelled alarm for ${routine.title}")
    }

    /**
     * Each routine goes through the full checks in scheduleRoutine, so disabled routines returned
     * by the DAO have their alarms cancelled.
     */
    suspend fun rescheduleAll() {
        val db = TalleRixDatabase.getInstance(context)
        val routines = db.routineDao().getByTriggerType("scheduled")
        Log.d(TAG, "Re-scheduling ${routines.size} routines")
        routines.forEach { scheduleRoutine(it) }
    }

    /**
     * Returns the next local time for the schedule, in epoch milliseconds. A missing minute part
     * is read as 0, and a non-numeric part gives -1.
     */
    private fun getNextTriggerTime(schedule: String): Long {
        return try {
            val parts = schedule.split(":")
            val hour = parts[0].toInt()
            val minute = parts.getOrNull(1)?.toInt() ?: 0
            val now = Calendar.getInstance()
            val target = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // If target is in the past, schedule for tomorrow
            if (target.before(now)) {
                // For example, at 08:00 a schedule of "07:00" resolves to 07:00 tomorrow. Because
                // seconds are set to zero, a time that is already under way this minute also moves
                // to tomorrow.
                target.add(Calendar.DAY_OF_MONTH, 1)
            }
            target.timeInMillis
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse schedule: $schedule", e)
            -1
        }
    }

    /**
     * The same component, action and request code identify the same PendingIntent, which is what
     * lets cancel find the alarm set earlier. FLAG_UPDATE_CURRENT updates the extras of a matching
     * intent when it is built again.
     */
    private fun createPendingIntent(routine: Routine): PendingIntent {
        val intent = Intent(context, RoutineAlarmReceiver::class.java).apply {
            action = ACTION_ROUTINE_ALARM
            putExtra(EXTRA_ROUTINE_ID, routine.id)
        }
        // The request code is the routine id cast to an Int, which keeps each routine's alarm
        // separate.
        return PendingIntent.getBroadcast(
            context,
            routine.id.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
