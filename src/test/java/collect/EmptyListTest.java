/*
 * Pins down how the empty ImmutableList behaves under the java.util.List contract. It checks that
 * there is one shared instance, that equality and hash match an empty list, that range checks
 * report the bad index, and that every mutator refuses even when the call would change nothing.
 */
package collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class EmptyListTest {
    private final ImmutableList<String> list = ImmutableList.of();

    @Test
    public void emptyListReadsAsEmptyList() {
        assertSame(list, ImmutableList.of());
        assertEquals(0, list.size());
        // Equality follows the List contract: the list equals any empty List, whatever its class,
        // but not an empty Set.
        assertEquals(new ArrayList<String>(), list);
        assertEquals(new LinkedList<String>(), list);
        assertNotEquals(Arrays.asList("a"), list);
        assertNotEquals(Collections.emptySet(), list);
        // The List hash starts at 1 and folds in each element, so an empty list hashes to exactly
        // 1.
        assertEquals(1, list.hashCode());
        assertEquals(-1, list.indexOf("a"));
        assertEquals(-1, list.lastIndexOf("a"));
        assertFalse(list.contains(null));
        assertTrue(list.subList(0, 0).isEmpty());
        assertEquals(0, list.toArray().length);
        assertFalse(list.iterator().hasNext());
        ListIterator<String> it = list.listIterator(0);
        assertFalse(it.hasPrevious());
        assertEquals(0, it.nextIndex());
        // An iterator at index 0 of an empty list has nothing on either side, so next() must
        // throw.
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void indexesOutOfRangeThrowNamingTheValue() {
        // get(0) is out of range at size 0, and the message must carry the offending value;
        // listIterator accepts only 0 through size.
        assertTrue(assertThrows(IndexOutOfBoundsException.class, () -> list.get(0)).getMessage().contains("0"));
        assertTrue(assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(2)).getMessage().contains("2"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(0, 1));
        // subList needs 0 <= from <= to <= size: (0, 1) breaks to <= size, and (1, 0) breaks from
        // <= to.
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(1, 0));
    }

    @Test
    public void mutatorsThrow() {
        // The calls go through the List type, so the checks hold for code that only sees a plain
        // List.
        List<String> l = list;
        assertThrows(UnsupportedOperationException.class, () -> l.add("a"));
        assertThrows(UnsupportedOperationException.class, () -> l.add(0, "a"));
        assertThrows(UnsupportedOperationException.class, () -> l.addAll(Arrays.asList("a")));
        assertThrows(UnsupportedOperationException.class, () -> l.addAll(0, Arrays.asList("a")));
        assertThrows(UnsupportedOperationException.class, () -> l.set(0, "a"));
        assertThrows(UnsupportedOperationException.class, () -> l.remove(0));
        // Removing an absent element, or clearing a list that is already empty, still throws
        // rather than quietly doing nothing.
        assertThrows(UnsupportedOperationException.class, () -> l.remove("a"));
        assertThrows(UnsupportedOperationException.class, () -> l.removeAll(Arrays.asList("a")));
        assertThrows(UnsupportedOperationException.class, () -> l.retainAll(Arrays.asList("a")));
        assertThrows(UnsupportedOperationException.class, l::clear);
        ListIterator<String> it = l.listIterator();
        assertThrows(UnsupportedOperationException.class, () -> it.add("a"));
        assertThrows(UnsupportedOperationException.class, () -> it.set("a"));
        // The list iterator refuses changes too, throwing UnsupportedOperationException even
        // before any next() call.
        assertThrows(UnsupportedOperationException.class, it::remove);
    }
}
