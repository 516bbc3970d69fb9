package app.lambda

import android.content.Context
import android.content.pm.ResolveInfo
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/** One cell of the all-apps grid: the app at index, launched on click before onClick runs. */
internal class GridItemContent(
    private val apps: List<*>,
    private val context: Context,
    private val onClick: () -> Any?
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(gridItemScope: LazyGridItemScope, index: Int) {
        val app = apps[index] as ResolveInfo
        AppIconItem(
            label = app.loadLabel(context.packageManager).toString(),
            icon = app.loadIcon(context.packageManager),
            onClick = {
                val launchIntent = context.packageManager
                    .getLaunchIntentForPackage(app.activityInfo.packageName)
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                }
                onClick()
            }
        )
    }
}
