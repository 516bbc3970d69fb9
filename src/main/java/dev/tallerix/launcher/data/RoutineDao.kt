package dev.tallerix.launcher.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(routine: Routine): Long

    @Delete
    suspend fun delete(routine: Routine)

    @Update
    suspend fun update(routine: Routine)

    @Query("DELETE FROM routines WHERE id = ?")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM routines ORDER BY sortOrder ASC, createdAt DESC")
    suspend fun getAll(): List<Routine>

    @Query("SELECT * FROM routines ORDER BY sortOrder ASC, createdAt DESC")
    fun getAllFlow(): Flow<List<Routine>>

    @Query("SELECT * FROM routines WHERE id = ?")
    suspend fun getById(id: Long): Routine?

    @Query("SELECT * FROM routines WHERE isEnabled = 1 ORDER BY sortOrder ASC")
    suspend fun getEnabled(): List<Routine>

    @Query("SELECT * FROM routines WHERE triggerType = ? AND isEnabled = 1")
    suspend fun getByTriggerType(triggerType: String): List<Routine>

    @Query("SELECT COUNT(*) FROM routines")
    suspend fun count(): Int

    @Query("UPDATE routines SET isEnabled = ? WHERE id = ?")
    suspend fun setEnabled(id: Long, enabled: Boolean)

    @Query("UPDATE routines SET lastRunAt = ?, lastRunOutput = ? WHERE id = ?")
    suspend fun updateLastRun(id: Long, timestamp: Long, output: String)
}
