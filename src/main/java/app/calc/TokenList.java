package app.calc;

import java.util.LinkedList;

public class TokenList {
    /**
     * Tokens are first in, first out: add appends at the end, poll takes from the front, and last
     * looks at the end.
     */
    private final LinkedList<Token> tokens = new LinkedList<Token>();

    public void add(Token token)
    {
        tokens.add(token);
    }

    // takes the first token off the list
    public Token poll()
    {
        // Returns null instead of throwing when the list is empty.
        return tokens.poll();
    }

    // the token added last, or null while the list is empty
    public Token last()
    {
        return tokens.peekLast();
    }

    public boolean hasNext()
    {
        return !tokens.isEmpty();
    }
}
