package app.lambda

object LauncherColors {
    val TextPrimary = TitleColor
    val TextSecondary = SubtitleColor
    val Accent = AccentColor
    val OnAccent = BackgroundColor
    val Border = BorderColor
}
