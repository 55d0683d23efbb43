/*
 * Orders files by name only, using the last path segment from getName, with case handled as the
 * IOCase setting says. Six shared instances cover three settings: case-sensitive, case-insensitive
 * and the no-argument default, which is also case-sensitive. Each has a ReversedComparator twin
 * that flips the order. The IOCase constructor is private, so these statics and the public
 * no-argument constructor are the only ways to obtain one.
 */
package unnamed;

import org.apache.commons.io.IOCase;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class CaseAwareNameComparator extends AbstractFileComparator implements Serializable {
    public static final Comparator<File> defaultComparator = new CaseAwareNameComparator();
    /**
     * Wrapping defaultComparator means this instance sorts "b.txt" before "a.txt".
     */
    public static final Comparator<File> reverseDefaultComparator = new ReversedComparator(defaultComparator);
    public static final Comparator<File> caseSensitiveComparator = new CaseAwareNameComparator(IOCase.SENSITIVE);
    public static final Comparator<File> reverseCaseSensitiveComparator = new ReversedComparator(caseSensitiveComparator);
    public static final Comparator<File> caseInsensitiveComparator = new CaseAwareNameComparator(IOCase.INSENSITIVE);
    public static final Comparator<File> reverseCaseInsensitiveComparator = new ReversedComparator(caseInsensitiveComparator);
    private final IOCase caseSensitivity;

    /**
     * compare takes Object and casts both arguments to File, so passing anything else fails with
     * ClassCastException.
     */
    @Override
    public final int compare(Object first, Object second) {
        File file1 = (File) first;
        File file2 = (File) second;
        // When caseSensitivity is case-sensitive, names compare by UTF-16 code units, so "B" sorts
        // before "a". Otherwise case is ignored and "a" sorts before "B".
        String name1 = file1.getName();
        String name2 = file2.getName();
        if (name1 == null || name2 == null) {
            throw new NullPointerException("The strings must not be null");
        } else if (caseSensitivity.isCaseSensitive()) {
            return name1.compareTo(name2);
        } else {
            return name1.compareToIgnoreCase(name2);
        }
    }

    public CaseAwareNameComparator() {
        this.caseSensitivity = IOCase.SENSITIVE;
    }

    private CaseAwareNameComparator(IOCase caseSensitivity) {
        // A null setting falls back to IOCase.SENSITIVE, so caseSensitivity is never null inside
        // compare.
        this.caseSensitivity = caseSensitivity == null ? IOCase.SENSITIVE : caseSensitivity;
    }

    @Override
    public final String toString() {
        // Appends the case setting to the superclass's string so instances can be told apart when
        // printed.
        return super.toString() + "[caseSensitivity=" + this.caseSensitivity + "]";
    }
}
