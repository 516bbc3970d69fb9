package app.assistant

/**
 * One exchange in the assistant: the user's text and the reply that replaces its "..." once it
 * arrives, with the model, latency and tools used.
 */
data class ChatMessage(
    val text: String,
    val response: String,
    val isUser: Boolean = false,
    val isVoice: Boolean = false,
    val isError: Boolean = false,
    val provider: String = "",
    val latencyMs: Long = 0,
    val chips: List<String> = emptyList(),
    val languageCode: String = "",
)

enum class VoiceState { IDLE, THINKING }
