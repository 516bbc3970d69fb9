/*
 * Builds the launcher's home screen in Jetpack Compose: a shared palette and label style, a clock
 * header, an optional update banner, the stored routines or an empty-state prompt, suggestion
 * cards, a full-screen routine editor and a slide-up grid of installed apps. HomeContent holds the
 * screen-level state: which overlay is open, the routine list collected from the database flow,
 * the id of the routine being run and the pending update info. It passes plain values and
 * callbacks down to stateless pieces such as RoutineList, RoutineCard and UpdateBanner. Events
 * come back up through those callbacks, and HomeContent launches the database, scheduler and
 * executor work in its own coroutine scope. The routine list is redrawn whenever the database flow
 * emits, and no callback edits it directly.
 */
package app.lambda

import android.content.Intent
import android.graphics.drawable.Drawable
import android.icu.text.SimpleDateFormat
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.command.CommandBar
import coil.compose.AsyncImage
import dev.tallerix.launcher.data.Routine
import dev.tallerix.launcher.data.TalleRixDatabase
import dev.tallerix.launcher.engine.RoutineExecutor
import dev.tallerix.launcher.engine.RoutineParser
import dev.tallerix.launcher.engine.RoutineScheduler
import dev.tallerix.launcher.engine.UpdateChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import java.util.Locale

/**
 * ─── Home Screen ─────────────────────────────────────────────────────────────────
 *
 * A plain vertical list: clock header, update banner, routines (or the empty
 * state), suggestions and a slide-up sheet with all installed apps.
 */

// ─── Color Palette ─────────────────────────────────────────────────────────────────

val BackgroundColor = Color(0xFF0E1015)
/**
 * SurfaceColor is the container color of every card here except the update banner, drawn over
 * BackgroundColor; AccentColor marks the main actions such as Create, Delete and the new-routine
 * buttons.
 */
val SurfaceColor = Color(0xFF1A1D28)
val AccentColor = Color(0xFFE8A44A)
val InfoColor = Color(0xFF4FC3F7)
val TitleColor = Color.White
val SubtitleColor = Color(0xFF8A8F9F)
/**
 * Used for an active StatusDot and for the Update action text.
 */
val ActiveColor = Color(0xFF4CAF50)
/**
 * In this file it outlines the app search field while that field is unfocused.
 */
val BorderColor = Color(0xFF2A2D38)

// ─── Label Style ───────────────────────────────────────────────────────────────────

val LabelStyle = TextStyle(
    color = TitleColor,
    fontSize = 11.sp,
    shadow = Shadow(color = Color.Black, offset = Offset(0f, 1f), blurRadius = 4f)
)

/**
 * Full-width card placed under a non-empty routine list; the whole card is the tap target, so a
 * tap on its padding also reaches onClick.
 */
@Composable
fun AddRoutineButton(onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor)
    ) {
        Text(
            text = "+ New routine",
            color = AccentColor,
            fontSize = 14.sp,
            modifier = Modifier.padding(16.dp)
        )
    }
}

/**
 * Full-screen editor for a new routine written in plain words.
 */
@Composable
fun CreateRoutineScreen(
    onClose: () -> Unit,
    onCreate: (Routine) -> Unit
) {
    // Holds the editor text; tapping an example card below overwrites whatever was typed, so the
    // user can still edit it before pressing Create.
    var text by remember { mutableStateOf("") }
    // True from the Create tap until parse returns, which disables the button so a second tap
    // can't start a second parse of the same text.
    var loading by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Remembered so one parser serves this screen for as long as it stays composed, instead of a
    // new one on every recomposition.
    val parser = remember { RoutineParser(context) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Remembered once; these strings fill the text field instead of creating a routine directly,
    // unlike the suggestions in EmptyRoutinesState.
    val examples = remember {
        listOf(
            "Every morning at 7, tell me the weather and my calendar",
            "Every evening remind me to drink water",
            "When I copy a tracking number, show delivery status",
            "Check Reliance stock price every day at market open",
            "Send me a WhatsApp summary of my day at 9 PM"
        )
    }

    // clickable comes before padding, so taps on the 20dp margin also dismiss the keyboard;
    // verticalScroll comes last, so the content scrolls inside the padded area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
            // Tapping outside the input dismisses the keyboard
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // The keyboard controller can be null, and then only focus is cleared; clearing
                // focus is what removes the cursor from the TextField.
                keyboardController?.hide()
                focusManager.clearFocus()
            }
            .padding(20.dp)
            .verticalScroll(rememberScrollState())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "NEW AUTOMATION",
                color = AccentColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )

            IconButton(onClick = onClose) {
                Icon(Icons.Default.Close, contentDescription = "Close", tint = SubtitleColor)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = SurfaceColor)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                TextField(
                    value = text,
                    onValueChange = { text = it },
                    modifier = Modifier.fillMaxWidth()
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Disabled while a parse runs and for blank input; a text of only spaces counts as
                // blank, so it can't be submitted.
                TextButton(
                    enabled = !loading && text.isNotBlank(),
                    onClick = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                        loading = true
                        scope.launch {
                            // onCreate receives the parsed routine only after parse returns, and
                            // loading is reset first, so the button reads Create again if the
                            // caller keeps this screen on display.
                            val routine = parser.parse(text)
                            loading = false
                            onCreate(routine)
                        }
                    }
                ) {
                    Text(if (loading) "Creating…" else "Create", color = AccentColor)
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "OR START FROM ONE",
            color = SubtitleColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Each example becomes its own full-width card with an 8dp gap below it; the tap only
        // copies the example into the text field.
        examples.forEach { example ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .clickable { text = example },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = SurfaceColor)
            ) {
                Text(
                    text = example,
                    color = TitleColor,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(14.dp)
                )
            }
        }

        // Extra space at the end, so the last example can scroll fully into view.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

// ─── App Launcher ──────────────────────────────────────────────────────────────────

@Composable
fun AppSearchList(onClose: () -> Unit) {
    val context = LocalContext.current

    // Remembered without a key, so installed apps are queried and sorted once per composition of
    // this list; since AnimatedVisibility drops its content once the exit animation ends, each
    // reopening queries again.
    val all = remember {
        val packageManager = context.packageManager
        // ACTION_MAIN with CATEGORY_LAUNCHER matches the activities that a launcher shows as app
        // entries.
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Sorting uses the lowercased label, so for example "camera" and "Calendar" order as
        // "calendar" before "camera", whatever their case.
        packageManager.queryIntentActivities(intent, 0)
            .sortedBy { it.loadLabel(packageManager).toString().lowercase() }
    }

    var query by remember { mutableStateOf("") }

    // Recomputed only when query changes; the match is a case-insensitive substring test, so "CAM"
    // keeps an app labelled "Camera", and a blank query, spaces included, keeps the full list.
    val filtered = remember(query) {
        if (query.isBlank()) all
        else all.filter {
            // Labels are loaded again from the package manager on every filter pass instead of
            // being cached alongside the sorted list.
            it.loadLabel(context.packageManager)
                .toString()
                .lowercase()
                .contains(query.lowercase())
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 48.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "ALL APPS",
                    color = TitleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.sp
                )

                IconButton(onClick = onClose) {
                    Icon(Icons.Default.Close, contentDescription = "Close", tint = SubtitleColor)
                }
            }

            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                placeholder = { Text("Search apps", color = SubtitleColor) },
                leadingIcon = {
                    Icon(Icons.Default.Search, contentDescription = null, tint = SubtitleColor)
                },
                singleLine = true,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = TitleColor,
                    unfocusedTextColor = TitleColor,
                    focusedBorderColor = AccentColor,
                    unfocusedBorderColor = BorderColor
                )
            )

            // Fixed four columns; the 100dp bottom content padding lets the last row scroll above
            // the hint text and the screen edge.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp),
                contentPadding = PaddingValues(top = 8.dp, bottom = 100.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each cell loads its label and icon from the package manager when it is composed,
                // so only the rows on screen pay that cost.
                items(filtered) { app ->
                    AppIconItem(
                        label = app.loadLabel(context.packageManager).toString(),
                        icon = app.loadIcon(context.packageManager),
                        onClick = {
                            val launchIntent = context.packageManager
                                .getLaunchIntentForPackage(app.activityInfo.packageName)
                            if (launchIntent != null) {
                                // Launches the package's default launch intent, looked up by
                                // package name; when there is none, nothing starts.
                                context.startActivity(launchIntent)
                            }
                            onClose()
                        }
                    )
                }
            }

            // Static hint shown under the grid; it points to the command bar, which this sheet
            // covers while open.
            Text(
                text = "Faster: close this and type \"open camera\"",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = SubtitleColor,
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Fixed 64dp wide cell, so four fit a row; the label is cut to one line with an ellipsis, and
 * LabelStyle's shadow keeps the white text readable on any background.
 */
@Composable
fun AppIconItem(
    label: String,
    icon: Drawable?,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(64.dp)
            .padding(2.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Drawable is passed to Coil as the image model, and the label doubles as the
        // accessibility description.
        AsyncImage(
            model = icon,
            contentDescription = label,
            modifier = Modifier.size(44.dp)
        )

        Text(
            text = label,
            modifier = Modifier.padding(top = 3.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LabelStyle
        )
    }
}

// ─── Empty State ───────────────────────────────────────────────────────────────────

@Composable
fun EmptyRoutinesState(
    onCreate: () -> Unit,
    onSuggestion: (String) -> Unit
) {
    // Shown when there are no routines; onCreate opens the editor, while onSuggestion hands the
    // tapped text to the caller, which creates the routine without the editor.
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Text(
            text = "This screen fills up with things your phone does for you.",
            color = TitleColor,
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 30.sp
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = "Tell it what to do and when, in your own words. Each routine becomes a card here.",
            color = SubtitleColor,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )

        Spacer(modifier = Modifier.height(28.dp))

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onCreate() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = SurfaceColor)
        ) {
            Text(
                text = "+ Create your first routine",
                color = AccentColor,
                fontSize = 14.sp,
                modifier = Modifier.padding(16.dp)
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = "OR START WITH ONE OF THESE",
            color = SubtitleColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Built again on each recomposition; these are the first three examples that
        // CreateRoutineScreen also offers.
        val suggestions = listOf(
            "Every morning at 7, tell me the weather and my calendar",
            "Every evening remind me to drink water",
            "When I copy a tracking number, show delivery status"
        )

        suggestions.forEach { suggestion ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .clickable { onSuggestion(suggestion) },
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(containerColor = SurfaceColor)
            ) {
                Text(
                    text = suggestion,
                    color = TitleColor,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(14.dp)
                )
            }
        }
    }
}

/**
 * Main content of the home screen: routines, suggestions and the all-apps sheet.
 */
@Composable
fun HomeContent(onOpenSettings: () -> Unit) {
    // Independent of showCreate; the app sheet is drawn last in the Box, so it covers whichever
    // view is below it.
    var showAllApps by remember { mutableStateOf(false) }
    // When true, the editor replaces the whole routine column together with the command bar.
    var showCreate by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val database = remember { TalleRixDatabase.getInstance(context) }
    // Starts as an empty list until the flow first emits, so the empty state can show for a moment
    // even when routines are stored.
    val routines by database.routineDao().getAllFlow().collectAsState(initial = emptyList())
    val scope = rememberCoroutineScope()
    val scheduler = remember { RoutineScheduler(context) }
    val executor = remember { RoutineExecutor(context) }
    // Kept as a MutableState holder rather than a delegated var, so the same holder can be passed
    // to executeRoutine; its value decides which card shows as running.
    val runningId = remember { mutableStateOf<Long?>(null) }
    // Null keeps the update banner hidden; it is set by the check below and cleared on dismiss.
    var updateInfo by remember { mutableStateOf<UpdateChecker.UpdateInfo?>(null) }

    // Keyed on Unit, so the update check runs once each time HomeContent enters composition, not
    // on recompositions.
    LaunchedEffect(Unit) {
        updateInfo = UpdateChecker(context).check()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        if (showCreate) {
            CreateRoutineScreen(
                onClose = { showCreate = false },
                onCreate = { routine ->
                    scope.launch {
                        // The id returned by insert is copied into the routine before scheduling,
                        // so the scheduler sees the stored id; the editor is closed at once,
                        // before this coroutine finishes.
                        val id = database.routineDao().insert(routine)
                        scheduler.scheduleRoutine(routine.copy(id = id))
                    }
                    showCreate = false
                }
            )
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // ── Header: clock + date ──

                ClockHeader(
                    onOpenSettings = onOpenSettings,
                    onOpenAllApps = { showAllApps = true }
                )

                Spacer(modifier = Modifier.height(24.dp))

                // Copied to a local val so the null check smart-casts; the delegated state
                // property can't be smart-cast.
                val update = updateInfo
                if (update != null) {
                    // UpdateChecker is created again for each action instead of being remembered;
                    // dismiss is followed by clearing updateInfo, so the banner disappears on this
                    // screen without waiting for another check.
                    UpdateBanner(
                        version = update.latestVersion,
                        changelog = update.changelog,
                        onUpdate = { UpdateChecker(context).openDownload(update) },
                        onDismiss = {
                            UpdateChecker(context).dismiss(update)
                            updateInfo = null
                        }
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // ── Routines list (or empty state) ──

                if (routines.isEmpty()) {
                    // Remembered inside the empty branch, so this parser is dropped when routines
                    // appear and created again if the list becomes empty.
                    val parser = remember { RoutineParser(context) }

                    EmptyRoutinesState(
                        onCreate = { showCreate = true },
                        onSuggestion = { text ->
                            scope.launch {
                                createRoutine(parser, text, database, scheduler)
                            }
                        }
                    )
                } else {
                    // Each callback receives the routine it belongs to and launches its own
                    // coroutine, so slow database or scheduler work never blocks composition.
                    RoutineList(
                        routines = routines,
                        onCheckedChange = { routine, enabled ->
                            scope.launch {
                                // The flag is stored first, and the scheduler gets a copy
                                // carrying it, so the stored and scheduled states agree.
                                setRoutineEnabled(database, routine, enabled, scheduler)
                            }
                        },
                        onRun = { routine ->
                            runningId.value = routine.id
                            scope.launch {
                                executeRoutine(executor, routine, runningId)
                            }
                        },
                        onDelete = { routine ->
                            scope.launch {
                                deleteRoutine(scheduler, routine, database)
                            }
                        },
                        activeId = runningId.value
                    )

                    Spacer(modifier = Modifier.height(20.dp))

                    AddRoutineButton(onClick = { showCreate = true })

                    Spacer(modifier = Modifier.height(24.dp))

                    SuggestionsSection()
                }

                // Keeps the last item clear of the command bar
                Spacer(modifier = Modifier.height(100.dp))
            }

            // Aligned to the bottom of the Box and drawn over the scrolling column; the column's
            // 80dp bottom padding and the 100dp spacer keep the content above it.
            CommandBar(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }

        // ── All apps ──

        AnimatedVisibility(
            visible = showAllApps,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // The offset lambdas receive the sheet's full height, so it slides in from below the
            // screen and leaves the same way; Close only flips the flag, and AnimatedVisibility
            // plays the exit.
            AppSearchList(onClose = { showAllApps = false })
        }
    }
}

// ─── Routine Components ────────────────────────────────────────────────────────────

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RoutineCard(
    routine: Routine,
    isRunning: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onRun: () -> Unit,
    onDelete: () -> Unit
) {
    // Controls this card's own confirmation dialog; long-pressing the card sets it, and any dialog
    // button or an outside tap clears it.
    val showDelete = remember { mutableStateOf(false) }

    if (showDelete.value) {
        // Delete calls onDelete and then closes the dialog; Cancel and dismissing the dialog close
        // it without deleting.
        AlertDialog(
            onDismissRequest = { showDelete.value = false },
            confirmButton = {
                TextButton(onClick = {
                    onDelete()
                    showDelete.value = false
                }) {
                    Text("Delete", color = AccentColor)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDelete.value = false }) {
                    Text("Cancel", color = SubtitleColor)
                }
            },
            title = { Text("Delete routine?", color = TitleColor) },
            text = { Text(routine.title, color = SubtitleColor) },
            containerColor = SurfaceColor
        )
    }

    // A plain tap is given an empty handler, so only the long press does anything on the card
    // itself; running and toggling go through the actions inside.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onLongClick = { showDelete.value = true },
                onClick = {}
            ),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor)
    ) {
        // Title, switch, summary, last run and the Run / Delete actions.
        RoutineCardContent(routine, isRunning, onCheckedChange, onRun, showDelete)(this)
    }
}

/**
 * A card is marked running when its id equals activeId; the callbacks are wrapped per routine, so
 * RoutineCard never needs to know which routine it reports on.
 */
@Composable
fun RoutineList(
    routines: List<Routine>,
    onCheckedChange: (Routine, Boolean) -> Unit,
    onRun: (Routine) -> Unit,
    onDelete: (Routine) -> Unit,
    activeId: Long?
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        SectionLabel("MY ROUTINES")

        Spacer(modifier = Modifier.height(12.dp))

        // Cards follow the order of the list passed in, each with a 10dp gap below it.
        routines.forEach { routine ->
            RoutineCard(
                routine = routine,
                isRunning = activeId == routine.id,
                onCheckedChange = { onCheckedChange(routine, it) },
                onRun = { onRun(routine) },
                onDelete = { onDelete(routine) }
            )

            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Shared small bold caption, used for the routines and suggestions sections.
 */
@Composable
fun SectionLabel(text: String) {
    Text(
        text = text,
        color = SubtitleColor,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp
    )
}

/**
 * An 8dp circle: ActiveColor when active, otherwise SubtitleColor.
 */
@Composable
fun StatusDot(active: Boolean) {
    Box(
        modifier = Modifier
            .size(8.dp)
            .clip(CircleShape)
            .background(if (active) ActiveColor else SubtitleColor)
    )
}

// ─── Header Components ─────────────────────────────────────────────────────────────

@Composable
fun ClockHeader(
    onOpenSettings: () -> Unit,
    onOpenAllApps: () -> Unit
) {
    // Starts at composition time; the loop below waits out the rest of the current minute, for
    // example 15 000 ms when the clock is 45 000 ms into a minute, and then sets a new Date.
    var now by remember { mutableStateOf(Date()) }
    // The time is read again at the start of each minute, so the clock never shows a stale minute.
    LaunchedEffect(Unit) { while (true) { delay(60_000 - System.currentTimeMillis() % 60_000); now = Date() } }
    // Keyed on now, so both formats run only once a minute; "h:mm" is a 12-hour clock without AM
    // or PM, so 14:05 shows as 2:05.
    val time = remember(now) { SimpleDateFormat("h:mm", Locale.getDefault()).format(now) }
    // Full weekday name, day number and full month name, with names in the device's default
    // locale.
    val date = remember(now) { SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).format(now) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 48.dp, end = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column {
            Text(
                text = time,
                style = TextStyle(color = TitleColor, fontSize = 48.sp, fontWeight = FontWeight.Normal)
            )
            Text(
                text = date,
                style = TextStyle(color = SubtitleColor, fontSize = 14.sp)
            )
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The menu icon opens the all-apps sheet and the gear hands control to the caller's
            // settings callback; neither button keeps any state here.
            IconButton(onClick = onOpenAllApps) {
                Icon(Icons.Default.Menu, contentDescription = "All apps", tint = SubtitleColor)
            }
            IconButton(onClick = onOpenSettings) {
                Icon(Icons.Default.Settings, contentDescription = "Settings", tint = SubtitleColor)
            }
        }
    }
}

// ─── Section Components ────────────────────────────────────────────────────────────

@Composable
fun DescriptionCard(
    title: String,
    subtitle: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Title, subtitle and two text actions in a card; both taps are forwarded unchanged to the
    // caller.
    Card(
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = title,
                color = TitleColor,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = subtitle,
                color = SubtitleColor,
                fontSize = 12.sp
            )

            Row {
                TextButton(onClick = onConfirm) {
                    Text("Got it", color = AccentColor)
                }

                TextButton(onClick = onDismiss) {
                    Text("Skip", color = SubtitleColor)
                }
            }
        }
    }
}

/**
 * Two fixed suggestion cards under a section label; their texts are literals and don't depend on
 * the stored routines.
 */
@Composable
fun SuggestionsSection() {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        SectionLabel("TRY THESE")

        Spacer(modifier = Modifier.height(12.dp))

        DescriptionCard(
            title = "You check weather every morning",
            subtitle = "Want me to do it automatically?",
            onConfirm = {},
            onDismiss = {}
        )

        Spacer(modifier = Modifier.height(8.dp))

        DescriptionCard(
            title = "You've called Sam 3 times this week",
            subtitle = "Set up a quick-dial?",
            onConfirm = {},
            onDismiss = {}
        )
    }
}

/**
 * Shows the given version and changelog as they are; the card uses its own color literal instead
 * of the shared SurfaceColor.
 */
@Composable
fun UpdateBanner(
    version: String,
    changelog: String,
    onUpdate: () -> Unit,
    onDismiss: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1A2A1A))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = "Update available: $version",
                color = TitleColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = changelog,
                color = SubtitleColor,
                fontSize = 12.sp
            )

            Row {
                // Update and Later only forward to the caller, which decides whether to open the
                // download or dismiss the update.
                TextButton(onClick = onUpdate) {
                    Text("Update", color = ActiveColor)
                }

                TextButton(onClick = onDismiss) {
                    Text("Later", color = SubtitleColor)
                }
            }
        }
    }
}
