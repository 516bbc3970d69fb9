/*
 * Checks that AudioRecorder yields nothing without RECORD_AUDIO. Once the permission is granted,
 * it must write a WAV whose 44-byte header describes 16 kHz mono 16-bit PCM and agrees with the
 * file size.
 */
package dev.tallerix.launcher.engine

import android.Manifest
import dev.tallerix.launcher.engine.voice.AudioRecorder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioRecorderTest {

    @Test
    fun recordsA16kMonoWavOnlyWithThePermission() {
        // A fresh application holds no RECORD_AUDIO grant, so this call must return null.
        assertNull(AudioRecorder(app).startRecording())

        shadowOf(app as android.app.Application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recorder = AudioRecorder(app)
        recorder.startRecording()!!
        Thread.sleep(20)
        val wav = recorder.stopRecording()!!.readBytes()
        val header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals("RIFF", String(wav, 0, 4))
        // The RIFF size excludes its own first 8 bytes, and the data size at offset 40 excludes
        // the whole 44-byte header.
        assertEquals(wav.size - 8, header.getInt(4))
        assertEquals(1, header.getShort(22).toInt())      // mono
        assertEquals(16000, header.getInt(24))
        assertEquals(16, header.getShort(34).toInt())     // bits per sample
        assertEquals(wav.size - 44, header.getInt(40))
        assertTrue(wav.size > 44)
    }
}
