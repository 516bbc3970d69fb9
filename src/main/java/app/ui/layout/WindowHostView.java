package app.ui.layout;

import A.T_2;

import M.V_2;
import M.i0_2;
import M.p_2;
import M.r0_2;

import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Hosts composed content in a Window. Unless defaultMeasure is set, it caps measuring at screen
 * size and resizes the window to its first child.
 */
public final class WindowHostView extends w0.a_2 {
    public final i0_2 content;
    public final Window window;
    public boolean defaultMeasure;
    public boolean createCompositionOnAttach;

    public WindowHostView(Context context, Window window) {
        super(context);
        this.window = window;
        // Content starts as the default holder's lambda; a() invokes whatever value it currently
        // holds.
        this.content = M.d_2.J(DefaultComposableHolder.lambda, V_2.p);
    }

    @Override // w0.a_2
    public final void a(int changed, p_2 composer) {
        composer.S(1735448596);
        int dirty = changed;
        // If the caller left the 6 bits unset, derive them from composer.h(this): 4 when it
        // returns true, else 2.
        if ((changed & 6) == 0) {
            dirty |= composer.h(this) ? 4 : 2;
        }
        // The body is skipped only when these bits equal 2 and composer.x() is true.
        if ((dirty & 3) == 2 && composer.x()) {
            composer.L();
        } else {
            ((N2.n_2) this.content.getValue()).invoke(composer, 0);
        }
        r0_2 scope = composer.r();
        if (scope != null) {
            // The restart is given the original changed value, not the derived one.
            scope.d = new T_2(this, changed, 1);
        }
    }

    @Override // w0.a_2
    public final void d(boolean changed, int left, int top, int right, int bottom) {
        super.d(changed, left, top, right, bottom);
        if (this.defaultMeasure) {
            return;
        }
        View childAt = getChildAt(0);
        if (childAt == null) {
            return;
        }
        // The window follows the child's measured size after every layout; with no child the
        // window is left unchanged.
        this.window.setLayout(childAt.getMeasuredWidth(), childAt.getMeasuredHeight());
    }

    @Override // w0.a_2
    public final void e(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.defaultMeasure) {
            super.e(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measure against the screen size, at most.
        float density = getContext().getResources().getDisplayMetrics().density;
        // Each axis is rounded separately: 360 dp at density 3.0 caps the width at 1080 px.
        super.e(View.MeasureSpec.makeMeasureSpec(Math.round(getContext().getResources().getConfiguration().screenWidthDp * density), Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(Math.round(getContext().getResources().getConfiguration().screenHeightDp * getContext().getResources().getDisplayMetrics().density), Integer.MIN_VALUE));
    }

    @Override // w0.a_2
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.createCompositionOnAttach;
    }
}
