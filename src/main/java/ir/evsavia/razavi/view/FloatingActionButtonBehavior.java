/*
 * CoordinatorLayout behavior that lifts its child view when a Snackbar appears. layoutDependsOn
 * marks every Snackbar layout as a dependency, and CoordinatorLayout then calls
 * onDependentViewChanged whenever that Snackbar moves. The child's offset is then set from the
 * Snackbar's height and translation.
 */
package ir.evsavia.razavi.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<View>
{
    /**
     * This two-argument constructor lets the behavior be attached from a layout attribute.
     */
    public FloatingActionButtonBehavior(Context context, AttributeSet attributeSet)
    {
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency)
    {
        // With a 144px Snackbar fully shown (translationY 0), min(0, 0 - 144) gives -144, so the
        // child rises by the Snackbar's height. As the Snackbar slides out to translationY 144,
        // the value returns to 0, and min keeps it from going positive.
        float translationY =
                Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child,
                                   View dependency)
    {
        return dependency instanceof Snackbar.SnackbarLayout;
    }
}
