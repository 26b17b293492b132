// Stand-in for the coordinator layout: a plain FrameLayout with the fields that Delegator reads
// and writes, whose children carry ChildLayoutParams.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.delegate.ChildLayoutParams;

import view.InsetsSnapshot;

public class CoordinatorLayout extends FrameLayout {
    /** The last insets applied. */
    public InsetsSnapshot D_3;
    /** Whether those insets have a top inset. */
    public boolean E;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected ChildLayoutParams generateDefaultLayoutParams() {
        return new ChildLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ChildLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ChildLayoutParams(getContext(), attrs);
    }

    @Override
    protected ChildLayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new ChildLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof ChildLayoutParams;
    }
}
