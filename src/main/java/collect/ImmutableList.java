/*
 * Implements a read-only, random-access List on top of size() and get(int), which subclasses in
 * this package supply. Each mutator declared here is final and throws
 * UnsupportedOperationException. Search, iteration, subList, equality and hashing are all built
 * from those two methods. Iterators come from listIterator(int), which hands back one shared
 * iterator for an empty list and an IndexedListIterator otherwise. Null is never found: indexOf
 * and lastIndexOf return -1 for it, so contains reports false.
 */
package collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * An immutable {@link List}. Any attempt to modify the list fails with an
 * {@link UnsupportedOperationException}.
 */

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {
    /**
     * Returns the empty immutable list.
     */
    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> of() {
        // One shared instance serves every element type, so the cast is unchecked.
        return (ImmutableList<E>) RegularImmutableList.EMPTY;
    }


    /**
     * Package-private constructor; only classes in this package extend it.
     */
    ImmutableList() {
    }

    /**
     * Each positional mutator is final, so no subclass can make the list writable through it.
     */
    @Deprecated
    @Override
    public final boolean addAll(int index, Collection<? extends E> newElements) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    /**
     * Goes through indexOf, so a null argument gives false rather than reaching an equals call.
     */
    @Override
    public final boolean contains(@NullableDecl Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public final Iterator<E> iterator() {
        return this.listIterator();
    }

    @Override
    public final ListIterator<E> listIterator() {
        return this.listIterator(0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final UnmodifiableListIterator<E> listIterator(int index) {
        // Accepts 0 through size inclusive; index == size starts the iterator past the last
        // element.
        Preconditions.checkPositionIndex(index, this.size(), "index");
        // An empty list shares EMPTY_ITERATOR instead of allocating a new one, and the check above
        // leaves 0 as its only valid index.
        if (this.isEmpty()) {
            return (UnmodifiableListIterator<E>) EMPTY_ITERATOR;
        }
        return new IndexedListIterator<>(this, index);
    }

    /**
     * {@inheritDoc}
     *
     * <p>This method returns {@code -1} if {@code target} is {@code null}.
     */
    @Override
    public final int indexOf(@NullableDecl Object target) {
        if (target == null) {
            return -1;
        }

        int size = this.size();
        for (int i = 0; i < size; i++) {
            // equals is called on the target, not on the element, which is why a null target is
            // turned away above.
            if (target.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(@NullableDecl Object target) {
        if (target == null) {
            return -1;
        }

        for (int i = this.size() - 1; i >= 0; --i) {
            if (target.equals(this.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Copies the elements into {@code dst} starting at index 0 and returns the number of elements
     * copied.
     */
    @Override
    int copyIntoArray(Object[] dst, int offset) {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            dst[i] = this.get(i);
        }

        return size;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        // Requires 0 <= fromIndex <= toIndex <= size. With size 5, subList(1, 3) gives length 2
        // and a SubList over indexes 1 and 2. subList(0, 5) returns this list itself, and
        // subList(2, 2) returns the empty list.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        if (length == this.size()) {
            return this;
        } else if (length == 0) {
            return ImmutableList.of();
        } else {
            return new SubList(this, fromIndex, length);
        }
    }

    @Override
    public final boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof List) {
            List<?> that = (List<?>) obj;
            int size = this.size();
            if (size != that.size()) {
                return false;
            }

            // Indexed access is used only when the other list is RandomAccess; otherwise both
            // lists are walked with iterators.
            if (that instanceof RandomAccess) {
                for (int i = 0; i < size; i++) {
                    if (!Objects.equal(this.get(i), that.get(i))) {
                        return false;
                    }
                }

                return true;
            } else {
                Iterator<E> thisItr = this.iterator();
                Iterator<?> thatItr = that.iterator();

                while (thisItr.hasNext()) {
                    if (!thatItr.hasNext() || !Objects.equal(thisItr.next(), thatItr.next())) {
                        return false;
                    }
                }

                // The other iterator must be exhausted too for the lists to count as equal.
                return !thatItr.hasNext();
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the List hash formula: for elements a, b the result is (31 + a.hashCode()) * 31 +
        // b.hashCode().
        int hashCode = 1;
        for (int i = 0, n = this.size(); i < n; i++) {
            E e = this.get(i);
            hashCode = hashCode * 31 + e.hashCode();
        }

        return hashCode;
    }


    /**
     * Built over the shared empty list at index 0 and returned by listIterator for every empty
     * list.
     */
    private static final UnmodifiableListIterator<Object> EMPTY_ITERATOR = new IndexedListIterator<>(RegularImmutableList.EMPTY, 0);

}
