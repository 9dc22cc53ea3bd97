/*
 * Checks that calling assign on an Operation, here an anonymous one whose convert returns a
 * string's length, throws UnsupportedOperationException with a message naming the operation.
 */
package app.shortstring.codec;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OperationTest
{
	@Test
	public void assignAlwaysThrowsNamingTheOperation()
	{
		Operation<String, Integer> length = new Operation<String, Integer>(Integer.class, "length") {
			@Override
			public Integer convert(String s) {
				return s.length();
			}
		};
		// the text around the name is hidden
		UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, () -> length.assign("abc", 3));
		assertTrue(e.getMessage().contains("length"));
	}
}
