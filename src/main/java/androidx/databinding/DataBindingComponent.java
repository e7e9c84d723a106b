package androidx.databinding;

/** Marker interface referred to by the data binding runtime; the app supplies no adapters. */
public interface DataBindingComponent {
}
