package app.assistant

/** A single chip in the action card, carrying the prompt it stands for. */
data class ChipAction(val label: String, val prompt: String)
