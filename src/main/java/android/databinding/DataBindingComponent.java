package android.databinding;

/**
 * The binding component interface that the data-binding compiler would generate; the app's
 * bindings need no adapters, so it is empty.
 */
public interface DataBindingComponent {
}
