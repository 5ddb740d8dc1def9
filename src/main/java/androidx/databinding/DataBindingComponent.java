package androidx.databinding;

/**
 * Generated per app by data binding: the getters for instance binding adapters. This app's binding
 * adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
