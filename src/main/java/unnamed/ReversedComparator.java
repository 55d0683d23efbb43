/*
 * Wraps another file comparator and inverts its order by swapping the two arguments before
 * delegating.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

final class ReversedComparator extends AbstractFileComparator implements Serializable {
    private final Comparator<File> delegate;

    /**
     * E.g. if the delegate ranks a before b, compare(a, b) calls the delegate with (b, a) and so
     * ranks b before a.
     */
    @Override
    public final int compare(Object first, Object second) {
        File file1 = (File) first;
        File file2 = (File) second;
        // arguments swapped to reverse the delegate's order
        return this.delegate.compare(file2, file1);
    }

    public ReversedComparator(Comparator<File> comparator) {
        // Rejecting null here keeps delegate non-null for compare and toString.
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
