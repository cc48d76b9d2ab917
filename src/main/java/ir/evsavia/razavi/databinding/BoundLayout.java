package ir.evsavia.razavi.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * What the app's data-binding classes share: they show their variables themselves when set, so
 * there are no observable fields to track or pending bindings to run.
 */
public abstract class BoundLayout extends ViewDataBinding {
    protected LifecycleOwner owner;

    protected BoundLayout(View root) {
        super(null, root, 0);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        owner = lifecycleOwner;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
