/*
 * Checks that BookHistory with limit two skips a same-position record, keeps the newest
 * from-positions, pops newest first, falls back to the default when empty and rejects a zero
 * limit.
 */
package hu.cydalin.forgebook;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BookHistoryTest {
    @Test
    void historyKeepsTheNewestPositionsLeftWithinItsLimit() {
        var history = new BookHistory<String>(2);
        history.record("a", "a");
        assertFalse(history.canGoBack());
        history.record("a", "b");
        history.record("b", "c");
        history.record("c", "d");
        assertEquals(2, history.size());
        assertEquals("c", history.back("home"));
        assertEquals("b", history.back("home"));
        assertEquals("home", history.back("home"));
        assertThrows(IllegalArgumentException.class, () -> new BookHistory<String>(0));
    }
}
