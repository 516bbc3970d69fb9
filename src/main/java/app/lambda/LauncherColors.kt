package app.lambda

// ─── Colours of the card and button contents (the home palette under their names) ─────────────

val titleColor = AccentColor
val bodyColor = TitleColor
val subtitleColor = SubtitleColor
val trackColor = InfoColor
val iconColor = AccentColor
val onAccentColor = BackgroundColor

object LauncherColors {
    val TextPrimary = TitleColor
    val TextSecondary = SubtitleColor
    val Accent = AccentColor
    val OnAccent = BackgroundColor
    val Border = BorderColor
}
