/*
 * Pins the behaviour of StringSplitter's static split methods: on whitespace, on one char, on any
 * char of a set, on a whole multi-char separator, with a maximum token count, and keeping empty
 * tokens. Null input gives null, and empty input gives the shared EMPTY array itself. Runs of
 * separators collapse, so no empty tokens appear except from splitPreserveAll.
 */
package app.asset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StringSplitterTest
{
	private static void eq(String[] expected, String[] actual)
	{
		assertArrayEquals(expected, actual);
	}

	@Test
	public void splitOnWhitespace()
	{
		eq(new String[] {"a", "bc", "d"}, StringSplitter.split("  a bc\t\nd "));
		assertNull(StringSplitter.split(null));
		// Only the empty string returns the EMPTY constant itself; whitespace-only input below
		// just has to equal an empty array.
		assertSame(StringSplitter.EMPTY, StringSplitter.split(""));
		eq(new String[0], StringSplitter.split(" \t "));
	}

	@Test
	public void splitOnOneChar()
	{
		eq(new String[] {"a", "b", "c"}, StringSplitter.splitOnChar(",a,,b,c,", ','));
		eq(new String[] {"a b"}, StringSplitter.splitOnChar("a b", ','));
		// A one-char separator string acts like splitOnChar, and a max of -1 means no limit.
		eq(new String[] {"a", "b", "c"}, StringSplitter.splitLimit("a.b..c.", ".", -1));
		assertNull(StringSplitter.splitOnChar(null, ','));
		assertSame(StringSplitter.EMPTY, StringSplitter.splitOnChar("", ','));
	}

	@Test
	public void splitOnAnyOfSeveralChars()
	{
		// Each char of the separator string separates on its own; ",;" is not matched as a pair.
		eq(new String[] {"a", "b", "c", "d"}, StringSplitter.splitLimit(";a,b;;c,d", ",;", -1));
		eq(new String[] {"ab"}, StringSplitter.splitLimit("ab", ",;", -1));
	}

	@Test
	public void maxKeepsTheRestInTheLastToken()
	{
		// With max 2 the last token keeps the rest verbatim, inner double space included.
		eq(new String[] {"a", "b c  d"}, StringSplitter.splitLimit("a b c  d", null, 2));
		// The separator run between the tokens is skipped before the rest is kept, giving "b,c"
		// and not ",b,c".
		eq(new String[] {"a", "b,c"}, StringSplitter.splitLimit("a,,b,c", ",", 2));
		eq(new String[] {"a", "b;c"}, StringSplitter.splitLimit("a,b;c", ",;", 2));
		// A max of 0 behaves like -1, with no limit.
		eq(new String[] {"a", "b", "c"}, StringSplitter.splitLimit("a b c", null, 0));
	}

	@Test
	public void splitOnWholeSeparator()
	{
		// The separator matches only whole: "::::" is two separators with no empty token between
		// them, and the lone ':' stays inside "c:d".
		eq(new String[] {"a", "b", "c:d"}, StringSplitter.splitOn("a::b::::c:d", "::"));
		eq(new String[] {"a", "b"}, StringSplitter.splitOn("::a::b", "::"));
		// no separator: whitespace
		eq(new String[] {"a", "b"}, StringSplitter.splitOn(" a  b", null));
		eq(new String[] {"a", "b"}, StringSplitter.splitOn(" a  b", ""));
		assertNull(StringSplitter.splitOn(null, "::"));
		assertSame(StringSplitter.EMPTY, StringSplitter.splitOn("", "::"));
	}

	@Test
	public void splitPreservingEmptyTokens()
	{
		// Every separator ends a token here: the leading "::" gives a leading "", and "::::" gives
		// one "" between b and c.
		eq(new String[] {"", "a", "b", "", "c"}, StringSplitter.splitPreserveAll("::a::b::::c", "::"));
		// A null separator splits on single whitespace chars, so the double space yields one ""
		// token instead of collapsing.
		eq(new String[] {"", "a", "", "b"}, StringSplitter.splitPreserveAll(" a  b", null));
		// A trailing separator gives a trailing "" as well.
		eq(new String[] {"", "a", "", "b", ""}, StringSplitter.splitPreserveAll(" a  b ", ""));
	}
}
