@file:JvmName("ComposeCalls")

package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

// Text, Icon and TopAppBar under plain JVM names for the Java callers: material3's own carry
// value-class parameters, so their JVM names are mangled and Java cannot call them.

@Composable
fun text(text: String) = Text(text)

@Composable
fun icon(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector, contentDescription)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun topAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) =
    TopAppBar(title, navigationIcon = navigationIcon)
