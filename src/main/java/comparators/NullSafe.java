/*
 * Orders two Comparables with null first: the same reference, including two nulls, gives 0, and
 * otherwise t1.compareTo(t2) decides.
 */
package comparators;

public class NullSafe {
    public static <T extends Comparable<?>> int compare(T t1, T t2) {
        if (t1 == t2) {
            return 0;
        } else if (t1 == null) {
            return -1;
        } else if (t2 == null) {
            return 1;
        }
        // noinspection unchecked
        return ((Comparable<T>) t1).compareTo(t2);
    }
}
