package androidx.databinding;

/**
 * Stand-in for the interface the data-binding compiler generates. It is empty because every
 * binding adapter of this app is static.
 */
public interface DataBindingComponent {
}
