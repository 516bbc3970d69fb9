package dev.tallerix.launcher

import androidx.test.core.app.ApplicationProvider
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun dao() = runBlocking {
        val db = TalleRixDatabase.getInstance(ApplicationProvider.getApplicationContext())
        val id = db.routineDao().insert(Routine(title = "x"))
        assertEquals("x", db.routineDao().getById(id)!!.title)
    }
}
