package collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Read-only lists over arrays. The list is a view of the array: adding, removing or setting an
 * element throws UnsupportedOperationException.
 */
public final class ReadOnlyList {
    private ReadOnlyList() {
    }

    public static <T> List<T> fromArray(T[] array) {
        return Collections.unmodifiableList(Arrays.asList(array));
    }
}
