package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

/**
 * Inverts the order of any file comparator. A null delegate is rejected here, so compare can
 * always call it.
 */
final class ReversedComparator extends AbstractFileComparator implements Serializable {
    private final Comparator<File> delegate;

    @Override
    public final int compare(Object o, Object o2) {
        File obj = (File) o;
        File obj2 = (File) o2;
        // arguments swapped to reverse the delegate's order
        return this.delegate.compare(obj2, obj);
    }

    public ReversedComparator(Comparator<File> comparator) {
        if (comparator == null) {
            throw new IllegalArgumentException("Delegate comparator is missing");
        }
        this.delegate = comparator;
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + this.delegate.toString() + "]";
    }
}
