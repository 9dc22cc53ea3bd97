/*
 * Checks that Point compares by value: equal coordinates give equal points and hash codes, and
 * swapped coordinates do not.
 */
package app.decode.image;

import static org.junit.Assert.*;

import org.junit.Test;

public class PointTest {
    @Test
    public void pointsCompareByTheirCoordinates() {
        assertEquals(new Point(3, 4), new Point(3, 4));
        assertEquals(new Point(3, 4).hashCode(), new Point(3, 4).hashCode());
        assertNotEquals(new Point(3, 4), new Point(4, 3));
    }
}
