/*
 * A compose view that hosts content in a platform Window and, unless told to measure normally,
 * sizes that window to its content. The content state holds the composable lambda to show and can
 * be replaced at runtime. Measuring caps the view at the screen size, and layout then copies the
 * first child's measured size onto the window. Two public flags choose default measuring and
 * whether composition starts on attach.
 */
package app.ui.layout;

import composition.RestartLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AbstractComposeView;

import android.content.Context;
import android.view.View;
import android.view.Window;

public final class WindowHostView extends AbstractComposeView {
    public final MutableState content;
    public final Window window;
    /**
     * When true, measuring and layout behave as in a plain AbstractComposeView and the window size
     * is left alone. It is false by default.
     */
    public boolean defaultMeasure;
    /**
     * Read by getShouldCreateCompositionOnAttachedToWindow. It stays false until set, so attaching
     * alone does not start a composition.
     */
    public boolean createCompositionOnAttach;

    public WindowHostView(Context context, Window window) {
        super(context);
        this.window = window;
        // Content starts as the default holder's lambda; Content() invokes whatever value it currently
        // holds.
        this.content = SnapshotStateKt.mutableStateOf(DefaultComposableHolder.lambda, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override // AbstractComposeView
    public final void Content(Composer composer, int changed) {
        composer.startRestartGroup(1735448596);
        int dirty = changed;
        // If the caller left the 6 bits unset, derive them from composer.changedInstance(this): 4 when it
        // returns true, else 2.
        if ((changed & 6) == 0) {
            dirty |= composer.changedInstance(this) ? 4 : 2;
        }
        // The body is skipped only when these bits equal 2 and composer.getSkipping() is true.
        if ((dirty & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ((kotlin.jvm.functions.Function2) this.content.getValue()).invoke(composer, 0);
        }
        // When the group can restart, the scope receives a RestartLambda that carries this view
        // and the caller's original changed value, not the derived dirty bits.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartLambda(this, changed, 1));
        }
    }

    @Override // AbstractComposeView
    public final void internalOnLayout$ui_release(boolean changed, int left, int top, int right, int bottom) {
        super.internalOnLayout$ui_release(changed, left, top, right, bottom);
        if (this.defaultMeasure) {
            return;
        }
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Runs after super's layout, so the child has already been measured. A child measured at
        // 800x600, for example, makes the window 800x600 pixels.
        this.window.setLayout(child.getMeasuredWidth(), child.getMeasuredHeight());
    }

    @Override // AbstractComposeView
    public final void internalOnMeasure$ui_release(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.defaultMeasure) {
            super.internalOnMeasure$ui_release(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measure against the screen size, at most.
        float density = getContext().getResources().getDisplayMetrics().density;
        // With screenWidthDp 360 at density 3.0, the width limit is AT_MOST 1080 pixels; the
        // height limit is computed the same way from screenHeightDp.
        super.internalOnMeasure$ui_release(View.MeasureSpec.makeMeasureSpec(Math.round(getContext().getResources().getConfiguration().screenWidthDp * density), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(Math.round(getContext().getResources().getConfiguration().screenHeightDp * getContext().getResources().getDisplayMetrics().density), View.MeasureSpec.AT_MOST));
    }

    @Override // AbstractComposeView
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.createCompositionOnAttach;
    }
}
