package androidx.databinding;

/** Data binding's generated component interface; the app's layouts use no binding adapters. */
public interface DataBindingComponent {
}
