package android.databinding;

/**
 * The interface the data-binding compiler would generate: one getter per class holding non-static
 * @BindingAdapter methods. The app has none, so it is empty.
 */
public interface DataBindingComponent {
}
