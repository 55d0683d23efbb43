package unnamed;

import java.util.Comparator;

/**
 * Stand-in for the file comparators' base class, which commons-io keeps package-private. It is
 * raw, so its subclasses' compare(Object, Object) implements Comparator and serves as a
 * Comparator of File.
 */
@SuppressWarnings("rawtypes")
abstract class AbstractFileComparator implements Comparator {
}
