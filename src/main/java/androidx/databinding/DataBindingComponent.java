package androidx.databinding;

/**
 * The component type the binding classes pass around. The app declares no instance binding
 * adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
