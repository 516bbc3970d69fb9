/*
 * startRecording opens the microphone, reserves a 44-byte header in a cache file, and starts a
 * thread that copies PCM chunks into the file while the volatile recording flag is set.
 * stopRecording clears the flag and joins that thread, which writes the real header on its way
 * out, and then releases the recorder. The file is therefore complete only after stop returns.
 * start and stop are plain aliases.
 */
package dev.tallerix.launcher.engine.voice

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.io.File
import java.io.RandomAccessFile

/**
 * Records the microphone as a 16 kHz mono 16-bit PCM WAV file, the format speech-to-text takes.
 * One recording at a time; each one overwrites the same file in the cache directory.
 */
class AudioRecorder(private val context: Context) {

    companion object {
        private const val SAMPLE_RATE = 16000
        private const val HEADER_SIZE = 44
    }

    private var audioRecord: AudioRecord? = null
    private var thread: Thread? = null
    private var file: File? = null
    /**
     * Volatile so the writer thread sees a stop request made from another thread.
     */
    @Volatile private var recording = false

    fun start(): File? = startRecording()

    fun stop(): File? = stopRecording()

    /**
     * Starts recording into a WAV file and returns it, or null when the microphone can't be used
     * (no RECORD_AUDIO permission, or it is busy).
     */
    fun startRecording(): File? {
        // A second start while recording returns the same file without opening another recorder.
        if (recording) return file
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) return null
        // At least 4096 bytes. getMinBufferSize returns a negative code on error, and the maximum
        // replaces that too.
        val bufferSize = maxOf(
            AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096
        )
        val record = try {
            AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize)
        } catch (_: Exception) {
            return null
        }
        // A constructed recorder can still fail to initialise, for example when the microphone is
        // busy. It is released so the hardware is not held.
        if (record.state != AudioRecord.STATE_INITIALIZED) {
            record.release()
            return null
        }
        val out = File(context.cacheDir, "voice_input.wav")
        // setLength(0) truncates the previous recording, then 44 zero bytes hold the header's
        // place until writeHeader fills them in.
        val raf = RandomAccessFile(out, "rw").apply { setLength(0); write(ByteArray(HEADER_SIZE)) }
        record.startRecording()
        recording = true
        audioRecord = record
        file = out
        thread = Thread {
            val buffer = ByteArray(bufferSize)
            raf.use {
                while (recording) {
                    // read blocks until data arrives. Zero or negative results are not written,
                    // and the loop re-checks the flag.
                    val n = record.read(buffer, 0, buffer.size)
                    if (n > 0) it.write(buffer, 0, n)
                }
                // The header is written after the loop, once the data length is known.
                writeHeader(it)
            }
        }.apply { start() }
        return out
    }

    /** Stops recording and returns the finished WAV file, or null when nothing was recording. */
    fun stopRecording(): File? {
        val record = audioRecord ?: return null
        recording = false
        // join waits until the thread has written the header and closed the file, so the returned
        // file is finished.
        thread?.join()
        // stop() can throw in an unexpected recorder state; release still runs afterwards.
        try { record.stop() } catch (_: Exception) {}
        record.release()
        audioRecord = null
        thread = null
        return file
    }

    /** Writes the RIFF/WAVE header for the PCM data that follows it. */
    private fun writeHeader(raf: RandomAccessFile) {
        // Example: 2 seconds of audio is 16000 × 2 × 2 = 64000 data bytes in a file of 64044
        // bytes.
        val dataSize = (raf.length() - HEADER_SIZE).toInt()
        // 16000 samples per second × 2 bytes per mono 16-bit sample = 32000 bytes per second.
        val byteRate = SAMPLE_RATE * 2
        fun le32(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte())
        fun le16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())
        raf.seek(0)
        // The RIFF size counts everything after its first 8 bytes: the 36 remaining header bytes
        // plus the data.
        raf.write("RIFF".toByteArray()); raf.write(le32(36 + dataSize)); raf.write("WAVE".toByteArray())
        // A 16-byte fmt chunk, format 1 (PCM), 1 channel.
        raf.write("fmt ".toByteArray()); raf.write(le32(16)); raf.write(le16(1)); raf.write(le16(1))
        // Block align 2 (one 16-bit sample per frame) and 16 bits per sample.
        raf.write(le32(SAMPLE_RATE)); raf.write(le32(byteRate)); raf.write(le16(2)); raf.write(le16(16))
        raf.write("data".toByteArray()); raf.write(le32(dataSize))
    }
}
