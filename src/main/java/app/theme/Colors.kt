package app.theme

import app.lambda.AccentColor
import app.lambda.InfoColor
import app.lambda.SubtitleColor

// ─── Colours of the status row (setupPanelContent step 3), the home palette under their names ──

val ResponseColor = InfoColor
val ThinkingIndicatorColor = AccentColor
val ThinkingTextColor = SubtitleColor
