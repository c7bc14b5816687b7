/*
 * Keeps a bounded stack of positions for back navigation: record pushes the position being left,
 * and back pops the most recent one, or returns the given fallback when nothing is stored.
 */
package hu.cydalin.forgebook;

import java.util.ArrayDeque;
import java.util.Objects;

public final class BookHistory<T> {
    private final ArrayDeque<T> previous = new ArrayDeque<>();
    private final int limit;

    public BookHistory(int limit) {
        if (limit < 1) throw new IllegalArgumentException("History limit");
        this.limit = limit;
    }

    public void record(T current, T target) {
        Objects.requireNonNull(current);
        Objects.requireNonNull(target);
        // Moving to the same position records nothing, so repeated opens don't fill the history.
        if (current.equals(target)) return;
        // Drop the oldest entry once the limit is reached
        if (previous.size() == limit) previous.removeFirst();
        previous.addLast(current);
    }

    public boolean canGoBack() { return !previous.isEmpty(); }
    public T back(T fallback) { return previous.isEmpty() ? fallback : previous.removeLast(); }
    public int size() { return previous.size(); }
}
