/*
 * Handles routine alarm broadcasts. It checks the action and the routine ID, then loads the
 * routine on an IO coroutine. If the routine is enabled, it runs it through RoutineExecutor and
 * asks RoutineScheduler to schedule it again. goAsync keeps the broadcast alive until the
 * coroutine's finally block calls finish.
 */
package dev.tallerix.launcher.engine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import dev.tallerix.launcher.data.TalleRixDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoutineAlarmReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "RoutineAlarm"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != RoutineScheduler.ACTION_ROUTINE_ALARM) return

        // When the extra is absent, -1 is returned, so any negative ID is rejected before any work
        // starts.
        val routineId = intent.getLongExtra(RoutineScheduler.EXTRA_ROUTINE_ID, -1L)
        if (routineId < 0) {
            Log.e(TAG, "No routine ID in alarm intent")
            return
        }

        Log.d(TAG, "Alarm fired for routine $routineId")

        // Use goAsync to allow coroutine work in receiver
        val pendingResult = goAsync()
        val scope = CoroutineScope(Dispatchers.IO)

        scope.launch {
            try {
                val db = TalleRixDatabase.getInstance(context)
                val routine = db.routineDao().getById(routineId)

                if (routine == null) {
                    Log.e(TAG, "Routine $routineId not found in database")
                    return@launch
                }

                if (!routine.isEnabled) {
                    Log.d(TAG, "Routine ${routine.title} is disabled, skipping")
                    return@launch
                }

                Log.d(TAG, "Executing routine: ${routine.title}")
                val executor = RoutineExecutor(context)
                val result = executor.execute(routine)
                Log.d(TAG, "Routine ${routine.title} completed: ${result.take(100)}")

                // Schedule the next occurrence
                val scheduler = RoutineScheduler(context)
                // This is reached only after a run that did not throw. Missing, disabled or
                // failing routines return or throw before this point, so they are not rescheduled
                // here.
                scheduler.scheduleRoutine(routine)

            } catch (e: Exception) {
                Log.e(TAG, "Failed to execute routine $routineId: ${e.message}", e)
            } finally {
                // This runs on every path, including the early return@launch exits, so the pending
                // broadcast is always finished.
                pendingResult.finish()
            }
        }
    }
}
