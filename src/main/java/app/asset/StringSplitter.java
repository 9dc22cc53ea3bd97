/*
 * Splits strings into token arrays: split and splitLimit treat each character of a separator set
 * as a boundary, with whitespace when the set is null, splitOnChar uses one character, and splitOn
 * and splitPreserveAll match a whole multi-character separator. By default empty tokens between
 * adjacent separators are dropped, while the preserve variants keep them. Null input yields null
 * and empty input the shared EMPTY array.
 */
package app.asset;

import android.support.constraint.d_2;

import b.a.a.b0.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class StringSplitter{
	private static final short[] key = {};
	/**
	 * Returned for every empty input string, so callers get this same zero-length instance.
	 */
	public static final String[] EMPTY = new String[0];

    static {
        int seed = 0x1aa3d7 ^ d_2.c("");
        Pattern.compile(e_2.c(key, 0x1aaf21 ^ d_2.c(""), 0x1ac1f8 ^ d_2.c(""), seed));
    }

    /**
     * A max of -1 never equals the token counter, so the split has no limit.
     */
    public static String[] split(String str) {
        return splitLimit(str, null, -1);
    }

	public static String[] splitOnChar(String str, final char separatorChar) {
        return splitCharInternal(str, separatorChar, false);
    }

    /**
     * A positive max stops splitting at max tokens and leaves the rest of the string, separators
     * included, in the last one; zero or negative means no limit.
     */
    public static String[] splitLimit(String str, String separatorChars, int max) {
        return splitGeneral(str, separatorChars, max, false);
    }

	public static String[] splitOn(String str, String separator){
		return splitInternal(str, separator, -1, false);
	}
	
	public static String[] splitPreserveAll(String str, String separator){
		return splitInternal(str, separator, -1, true);
	}

	// splits on the whole separator string, not on its single characters
	private static String[] splitInternal(String str, String separator, int max, boolean all){
		if(str == null){
			return null;
		}
		int len = str.length();
		if(len == 0){
			return EMPTY;
		}
		// A null or empty separator falls back to whitespace splitting, passing the preserve flag
		// through.
		if(separator == null || "".equals(separator)){
			return splitGeneral(str, null, max, all);
		}
		int separatorLength = separator.length();
		List<String> list = new ArrayList<String>();
		int count = 0;
		int start = 0;
		int end = 0;
		while (end < len) {
			// With separator "," and input "a,,b": "a" is taken, an empty token at index 2 is kept
			// only when all is set, and "b" comes from the not-found branch, giving [a, b] or [a,
			// , b].
			end = str.indexOf(separator, start);
			if (end > -1) {
				if (end > start) {
					count++;
					// Reaching max ends the loop by forcing end to len and takes everything from
					// start as the last token.
					if (count == max) {
						end = len;
						list.add(str.substring(start));
					} else {
						list.add(str.substring(start, end));
						start = end + separatorLength;
					}
				} else {
					// empty token between adjacent separators
					if (all) {
						count++;
						if (count == max) {
							end = len;
							list.add(str.substring(start));
						} else {
							list.add("");
						}
					}
					start = end + separatorLength;
				}
			} else {
				// The remainder becomes the last token even when it is empty, so "a," yields [a,
				// ].
				list.add(str.substring(start));
				end = len;
			}
		}
		return list.toArray(new String[list.size()]);
	}
	
	/**
	 * match marks a token in progress and lastMatch a separator just consumed; with
	 * preserveAllTokens, "a,,b" gives [a, , b] and "a," gives [a, ], otherwise [a, b] and [a].
	 */
	private static String[] splitCharInternal(final String str, final char separatorChar, final boolean preserveAllTokens) {
        if (str == null) {
            return null;
        }
        final int len = str.length();
        if (len == 0) {
            return EMPTY;
        }
        final List<String> list = new ArrayList<String>();
        int i = 0, start = 0;
        boolean match = false;
        boolean lastMatch = false;
        while (i < len) {
            if (str.charAt(i) == separatorChar) {
                if (match || preserveAllTokens) {
                    list.add(str.substring(start, i));
                    match = false;
                    lastMatch = true;
                }
                start = ++i;
                continue;
            }
            lastMatch = false;
            match = true;
            i++;
        }
        if (match || preserveAllTokens && lastMatch) {
            list.add(str.substring(start, i));
        }
        return list.toArray(new String[list.size()]);
    }

    private static String[] splitGeneral(String str, String separatorChars, int max, boolean preserveAllTokens) {
        if (str == null) {
            return null;
        }
        int len = str.length();
        if (len == 0) {
            return EMPTY;
        }
        List<String> list = new ArrayList<String>();
        // Counts tokens plus one; once it equals a positive max, i jumps to len so the rest
        // becomes the final token, so "a b c" split on " " with max 2 gives [a, b c].
        int sizePlus1 = 1;
        int i = 0, start = 0;
        boolean match = false, lastMatch = false;
        if (separatorChars == null) {
            // Null separator means to split on whitespace
            while (i < len) {
                if (Character.isWhitespace(str.charAt(i))) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        } else if (separatorChars.length() == 1) {
            // Optimise 1 character case
            char sep = separatorChars.charAt(0);
            while (i < len) {
                if (str.charAt(i) == sep) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        } else {
            // standard case
            while (i < len) {
                // Any character of separatorChars is a boundary, so ",;" splits on either a comma
                // or a semicolon.
                if (separatorChars.indexOf(str.charAt(i)) >= 0) {
                    if (match || preserveAllTokens) {
                        lastMatch = true;
                        if (sizePlus1++ == max) {
                            i = len;
                            lastMatch = false;
                        }
                        list.add(str.substring(start, i));
                        match = false;
                    }
                    start = ++i;
                    continue;
                }
                lastMatch = false;
                match = true;
                i++;
            }
        }
        // Adds the unfinished last token or, when preserving, the empty token after a trailing
        // separator.
        if (match || (preserveAllTokens && lastMatch)) {
            list.add(str.substring(start, i));
        }
        return list.toArray(new String[list.size()]);
    }
}
