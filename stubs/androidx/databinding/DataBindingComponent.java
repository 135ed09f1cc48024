// Replacement of the data binding runtime (androidx.databinding:databinding-runtime is not served).
package androidx.databinding;

/** Holder of instance binding adapters. The app's adapters are all static, so it has no members. */
public interface DataBindingComponent {
}
