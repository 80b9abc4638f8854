/*
 * Pins what d.c and d.i return for fixed strings while their boolean and integer arguments vary.
 */
package kotlin.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringsForwarderTest {
    @Test
    public void replaceHonoursDefaultMask() {
        assertEquals("x-b-x", d.c("a-b-a", "a", "x", false, 4, null));
        assertEquals("xbx", d.c("AbA", "a", "x", true, 0, null));
        assertEquals("AbA", d.c("AbA", "a", "x", true, 4, null));
    }

    @Test
    public void indexOfHonoursDefaultMask() {
        assertEquals(1, d.i("abcb", 'b', 2, false, 6, null));
        // Only the integer differs from the line above, 4 instead of 6, and the expected index
        // moves from 1 to 3.
        assertEquals(3, d.i("abcb", 'b', 2, false, 4, null));
        assertEquals(1, d.i("aBcb", 'b', 0, true, 2, null));
    }
}
