package dev.tallerix.launcher.engine.voice

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Base64
import app.api.AuthApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Sarvam AI Voice Provider
 *
 * APIs:
 * - STT: POST /speech-to-text (saaras:v4)
 * - Translate: POST /translate (formal mode)
 * - TTS: POST /text-to-speech (bulbul:v2)
 *
 * Uses the user's own API key when set, otherwise the cloud proxy when logged in.
 */
class SarvamProvider(private val context: Context) {

    /**
     * Requests made with the user's own key go to these endpoints; cloud mode posts to separate
     * proxy URLs instead.
     */
    companion object {
        private val BASE_URL get() = System.getProperty("tallerix.sarvam.url", "https://api.sarvam.ai")
        private val STT_ENDPOINT get() = "$BASE_URL/speech-to-text"
        private val TRANSLATE_ENDPOINT get() = "$BASE_URL/translate"
        private val TTS_ENDPOINT get() = "$BASE_URL/text-to-speech"
        private val VOICE_URL get() = System.getProperty("tallerix.voice.url", "https://backend.example")

        /** The `by lazy` bodies below as static calls, for SarvamProviderDispatch. */
        @JvmStatic fun createPrefs(provider: SarvamProvider): SharedPreferences =
            provider.context.getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE)
        @JvmStatic fun createCloudClient(provider: SarvamProvider) = AuthApiClient(provider.context)

        /**
         * Keys are the language codes accepted as languageCode; values are display names.
         */
        val SUPPORTED_LANGUAGES = mapOf(
            "en-IN" to "English",
            "hi-IN" to "Hindi",
            "ta-IN" to "Tamil",
            "te-IN" to "Telugu",
            "kn-IN" to "Kannada",
            "ml-IN" to "Malayalam",
            "bn-IN" to "Bengali",
            "mr-IN" to "Marathi",
            "gu-IN" to "Gujarati",
            "pa-IN" to "Punjabi",
            "od-IN" to "Odia",
            "as-IN" to "Assamese",
            "ur-IN" to "Urdu",
            "ne-IN" to "Nepali",
            "kok-IN" to "Konkani",
            "ks-IN" to "Kashmiri",
            "sd-IN" to "Sindhi",
            "sa-IN" to "Sanskrit",
            "sat-IN" to "Santali",
            "mni-IN" to "Manipuri",
            "brx-IN" to "Bodo",
            "mai-IN" to "Maithili",
            "doi-IN" to "Dogri",
        )

        /**
         * Languages missing here, such as "pa-IN", fall back to "meera" in textToSpeech.
         */
        val DEFAULT_VOICES = mapOf(
            "hi-IN" to "anushka",
            "ta-IN" to "meera",
            "te-IN" to "pavithra",
            "kn-IN" to "meera",
            "ml-IN" to "meera",
            "en-IN" to "meera",
            "bn-IN" to "meera",
            "mr-IN" to "meera",
            "gu-IN" to "meera",
        )
    }

    /**
     * The own key is read from "api_key_sarvam" in this file on every call, so a changed key takes
     * effect on the next request.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("tallerix_engine", Context.MODE_PRIVATE)
    }
    private val cloud by lazy { AuthApiClient(context) }

    /**
     * One client serves all three calls. execute() blocks for up to these timeouts, which is why
     * each call switches to Dispatchers.IO.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Holds at most one player. playAudio replaces it only after calling stopAudio.
     */
    private var mediaPlayer: MediaPlayer? = null

    /** Get Sarvam API key (user's own key). Returns null if not set. */
    private fun getApiKey(): String? = prefs.getString("api_key_sarvam", null)

    /** Get cloud auth token for backend proxy. */
    private fun getCloudToken(): String? = cloud.prefs.getString("auth_token", null)

    /** Whether we should use cloud proxy (no own key but logged in). */
    private fun useCloudProxy(): Boolean {
        // The own key takes precedence: with a non-blank key the cloud proxy is never used, even
        // when logged in.
        val apiKey = getApiKey()
        return (apiKey.isNullOrBlank()) && cloud.isLoggedIn()
    }

    /** Whether the provider has either its own API key or cloud login. */
    fun isConfigured(): Boolean = !getApiKey().isNullOrBlank() || cloud.isLoggedIn()

    // =====================================================================
    // PUBLIC METHODS
    // =====================================================================

    /**
     * Speech-to-Text: converts recorded audio to text.
     *
     * @param audioFile WAV audio file
     * @param languageCode BCP-47 code (default "unknown").
     * @return SttResult with transcript, detected language, and confidence
     */
    suspend fun speechToText(
        audioFile: File,
        languageCode: String = "unknown",
    ): SttResult = withContext(Dispatchers.IO) {
        val apiKey = getApiKey()
        val useCloud = useCloudProxy()
        // The same guard opens all three calls. Past it, either useCloud is true or apiKey is
        // non-blank.
        if (apiKey.isNullOrBlank() && !useCloud) {
            return@withContext SttResult(error = "Voice service not available. Please log in.")
        }

        try {
            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "file",
                    audioFile.name,
                    audioFile.asRequestBody("audio/wav".toMediaType())
                )
                .addFormDataPart("model", "saaras:v4")
                .addFormDataPart("language_code", languageCode)
                .addFormDataPart("with_timestamps", "false")
                .build()

            // Cloud mode sends the same multipart form to the proxy; only the URL and auth header
            // differ.
            val endpoint = if (useCloud) "$VOICE_URL/voice/stt" else STT_ENDPOINT
            val builder = Request.Builder()
                .url(endpoint)
                .post(requestBody)

            if (useCloud) {
                builder.addHeader("Authorization", "Bearer ${getCloudToken()}")
            } else {
                // This branch runs only when useCloud is false, and the guard above returned
                // unless apiKey was then non-blank.
                builder.addHeader("api-subscription-key", apiKey!!)
            }

            val response = client.newCall(builder.build()).execute()
            // An empty body becomes "{}", so parsing below yields defaults instead of throwing.
            val json = response.body?.string() ?: "{}"

            if (!response.isSuccessful) {
                // Uses the server's "message" when present. A non-JSON body or a missing field
                // gives text such as "STT failed: 401".
                val msg = try { JSONObject(json).optString("message", "STT failed: ${response.code}") } catch (_: Exception) { "STT failed: ${response.code}" }
                return@withContext SttResult(error = msg)
            }

            // Missing fields take defaults, so a successful response without "transcript" yields
            // "" with no error set.
            val obj = JSONObject(json)
            SttResult(
                transcript = obj.optString("transcript", ""),
                languageCode = obj.optString("language_code", "unknown"),
                languageProbability = obj.optDouble("language_probability", 0.0),
            )
        } catch (e: Exception) {
            // Network, IO and JSON failures all come back as a result with error set, so callers
            // check error rather than catch.
            SttResult(error = "STT error: ${e.message}")
        }
    }

    /**
     * Translate text from one language to another.
     *
     * @param text The text to translate
     * @param sourceLanguage BCP-47 code of the source language
     * @param targetLanguage BCP-47 code of the target language
     * @return TranslateResult with translated text
     */
    suspend fun translate(
        text: String,
        sourceLanguage: String,
        targetLanguage: String,
    ): TranslateResult = withContext(Dispatchers.IO) {
        val apiKey = getApiKey()
        val useCloud = useCloudProxy()
        if (apiKey.isNullOrBlank() && !useCloud) {
            return@withContext TranslateResult(error = "Translation service not available.")
        }

        try {
            val json = JSONObject().apply {
                put("input", text)
                put("source_language_code", sourceLanguage)
                put("target_language_code", targetLanguage)
                put("mode", "formal")
            }

            val endpoint = if (useCloud) "$VOICE_URL/voice/translate" else TRANSLATE_ENDPOINT
            val builder = Request.Builder()
                .url(endpoint)
                .addHeader("Content-Type", "application/json")
                .post(json.toString().toRequestBody("application/json".toMediaType()))

            if (useCloud) {
                builder.addHeader("Authorization", "Bearer ${getCloudToken()}")
            } else {
                builder.addHeader("api-subscription-key", apiKey!!)
            }

            val request = builder.build()

            val response = client.newCall(request).execute()
            val respBody = response.body?.string() ?: "{}"

            if (!response.isSuccessful) {
                val msg = try { JSONObject(respBody).optString("message", "Translate failed: ${response.code}") } catch (_: Exception) { "Translate failed: ${response.code}" }
                return@withContext TranslateResult(error = msg)
            }

            TranslateResult(
                translatedText = JSONObject(respBody).optString("translated_text", "")
            )
        } catch (e: Exception) {
            TranslateResult(error = "Translation error: ${e.message}")
        }
    }

    /**
     * Text-to-Speech: converts text to audio bytes.
     *
     * @param text Text to speak
     * @param languageCode BCP-47 code for the target language; also selects the default speaker
     * @return TtsResult with audio bytes and optional error
     */
    suspend fun textToSpeech(
        text: String,
        languageCode: String = "hi-IN",
    ): TtsResult = withContext(Dispatchers.IO) {
        val apiKey = getApiKey()
        val useCloud = useCloudProxy()
        if (apiKey.isNullOrBlank() && !useCloud) {
            return@withContext TtsResult(error = "Voice service not available.")
        }

        try {
            // A language without a listed voice gets "meera", e.g. "pa-IN".
            val speaker = DEFAULT_VOICES[languageCode] ?: "meera"

            val json = JSONObject().apply {
                // A single text goes in as a one-element array, so only the first entry of
                // "audios" is read below.
                put("inputs", JSONArray(listOf(text)))
                put("target_language_code", languageCode)
                put("speaker", speaker)
                put("model", "bulbul:v2")
            }

            val endpoint = if (useCloud) "$VOICE_URL/voice/tts" else TTS_ENDPOINT
            val builder = Request.Builder()
                .url(endpoint)
                .addHeader("Content-Type", "application/json")
                .post(json.toString().toRequestBody("application/json".toMediaType()))

            if (useCloud) {
                builder.addHeader("Authorization", "Bearer ${getCloudToken()}")
            } else {
                builder.addHeader("api-subscription-key", apiKey!!)
            }

            val request = builder.build()

            val response = client.newCall(request).execute()
            val respBody = response.body?.string() ?: "{}"

            if (!response.isSuccessful) {
                val msg = try { JSONObject(respBody).optString("message", "TTS failed: ${response.code}") } catch (_: Exception) { "TTS failed: ${response.code}" }
                return@withContext TtsResult(error = msg)
            }

            // Parse base64 audio from Sarvam TTS response format
            val resp = JSONObject(respBody)
            val audiosArray = resp.optJSONArray("audios")
            if (audiosArray != null && audiosArray.length() > 0) {
                val audioBase64 = audiosArray.getString(0)
                // Base64.DEFAULT tolerates line breaks in the payload. Malformed base64 throws
                // IllegalArgumentException, which the catch below turns into an error result.
                val audioBytes = Base64.decode(audioBase64, Base64.DEFAULT)
                TtsResult(audioBytes = audioBytes)
            } else {
                TtsResult(error = "No audio in TTS response.")
            }
        } catch (e: Exception) {
            TtsResult(error = "TTS error: ${e.message}")
        }
    }

    /**
     * Play WAV audio bytes through the device speaker.
     * Auto-releases after playback completes.
     */
    fun playAudio(audioBytes: ByteArray) {
        // The previous player is released before the shared temp file is overwritten.
        stopAudio()

        try {
            // Fixed name: each call overwrites the previous output file.
            val tempFile = File(context.cacheDir, "tts_output.wav")
            FileOutputStream(tempFile).use { it.write(audioBytes) }

            // Kept in the field before it is set up, so a failure below can release it.
            mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .setUsage(AudioAttributes.USAGE_ASSISTANT)
                        .build()
                )
                setDataSource(tempFile.absolutePath)
                // prepare() loads synchronously on the calling thread before start() begins
                // playback.
                prepare()
                start()
                // When playback ends normally, the player is released and forgotten and its temp
                // file deleted.
                setOnCompletionListener {
                    it.release()
                    mediaPlayer = null
                    tempFile.delete()
                }
            }
        } catch (_: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /** Stop any currently playing audio. */
    fun stopAudio() {
        try {
            mediaPlayer?.apply {
                // stop() only while playing; release() always, whatever the state.
                if (isPlaying) stop()
                release()
            }
            // Cleared so the next playAudio does not touch a released player.
            mediaPlayer = null
        } catch (_: Exception) {}
    }
}
