package dev.tallerix.launcher.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Routine::class], version = 1, exportSchema = false)
abstract class TalleRixDatabase : RoomDatabase() {
    abstract fun routineDao(): RoutineDao

    companion object {
        @Volatile
        private var instance: TalleRixDatabase? = null

        fun getInstance(context: Context): TalleRixDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, TalleRixDatabase::class.java, "tallerix.db")
                .build().also { instance = it }
        }
    }
}
