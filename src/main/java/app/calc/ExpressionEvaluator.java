/*
 * Evaluates an arithmetic expression string to a double in two phases: a character scan splits it
 * into operand and operator tokens, and then two passes over those tokens fold the operators into
 * their left neighbours. First, a decoded string is removed from the input. Each top-level
 * parenthesised group is evaluated by a recursive call, and its numeric result is stored as a
 * single token. The first pass applies multiply, divide and remainder, and the second applies add
 * and subtract, so the first three bind tighter.
 */
package app.calc;

import android.support.constraint.d_2;
import android.support.v4.media.d;

import app.strings.ShortTextDecoder;
import app.strings.codec.ShortDecoder;

public class ExpressionEvaluator {
    private static final short[] encodedKeys = {};

    public static double evaluate(String expression)
    {
        TokenList basicTkns = new TokenList();
        // Both this key and the offsets below are masked with the same lookup value, so each value
        // depends on what that lookup returns.
        int decodeKey = 0x1aa4ef ^ d_2.c("");
        String ignoredText = d.d(encodedKeys, 0x1aab1d ^ d_2.c(""), 0x1aabb9 ^ d_2.c(""), decodeKey);
        // Every occurrence of the decoded text is removed before scanning, so it never reaches a
        // token.
        expression = expression.replace(ignoredText, "");
        byte[] str = expression.getBytes();
        // The group counter is the current parenthesis depth. Operators are split only at depth
        // zero, and inner ones are left for the recursive call.
        int group = 0;
        int start = 0;
        for(int i = 0; i < str.length; i++)
        {
            // a sign at the start of an operand belongs to its number
            if(group == 0 && (i > start || i > 0 && str[i - 1] == ')') && (str[i] == '+' || str[i] == '-' || str[i] == '*' || str[i] == '/' || str[i] == '%'))
            {
                // After a closing parenthesis, the group's value is already a token, so no operand
                // text is added here.
                if(str[i - 1] != ')') {
                    Token operand = new Token();
                    operand.setValue(expression.substring(start, i));
                    basicTkns.add(operand);
                }
                Token operator = new Token();
                operator.setValue("" + (char) str[i]);
                basicTkns.add(operator);
                start = i + 1;
            }
            else if(str[i] == '(')
            {
                if (group == 0) {
                    // The operand start skips the opening parenthesis, so the recursive call
                    // receives only the inner text.
                    start = i + 1;
                }
                group += 1;
            }
            else if(str[i] == ')')
            {
                group -= 1;

                // a closed top-level group is evaluated recursively
                if (group == 0) {
                    Token token = new Token();
                    token.setValue("" + evaluate(expression.substring(start, i)));
                    basicTkns.add(token);
                    start = i + 1;
                }
            }

            // The text that remains after the last split becomes the final operand.
            if(i == str.length - 1)
            {
                Token token = new Token();
                token.setValue(expression.substring(start, i + 1));
                basicTkns.add(token);
            }
        }

        // Each stage moves tokens into a new list and folds an operator into the last kept token
        // using the next operand, working left to right. For example, with operands 2, 3 and 4 and
        // a multiply-branch operator before the 4, stage 0 turns 3 into 12.0, and stage 1 then
        // adds 2 to give 14.0.
        for(int stage = 0; stage < 2; stage++)
        {
            TokenList next = new TokenList();
            while(basicTkns.hasNext())
            {
                Token token = basicTkns.poll();
                Token latest = next.last();
                if(stage == 0)
                {
                    if(token.getValue().equals(org.keplerproject.luajava.a_2.b(encodedKeys, 0x1aaac1 ^ d_2.c(""), 0x1abdeb ^ d_2.c(""), 0x1ab1c2 ^ d_2.c(""))))
                    {
                        // The right operand is taken directly from the input list, so it is never
                        // copied into the new list.
                        latest.setValue(Double.parseDouble(latest.getValue()) * Double.parseDouble(basicTkns.poll().getValue()) + "");
                    }
                    else if(token.getValue().equals(ShortDecoder.decode(encodedKeys, 0x1aa724 ^ d_2.c(""), 0x1aa7fb ^ d_2.c(""), 0x1ab33c ^ d_2.c("")))) {
                        latest.setValue(Double.parseDouble(latest.getValue()) / Double.parseDouble(basicTkns.poll().getValue()) + "");
                    }
                    else if(token.getValue().equals(android.support.v7.recyclerview.a_2.c(encodedKeys, 0x1abe87 ^ d_2.c(""), 0x1ac262 ^ d_2.c(""), 0x1aac31 ^ d_2.c("")))) {
                        latest.setValue(Double.parseDouble(latest.getValue()) % Double.parseDouble(basicTkns.poll().getValue()) + "");
                    }
                    else {
                        Token copy0 = new Token();
                        copy0.setValue(token.getValue());
                        next.add(copy0);
                    }
                }
                else
                {
                    if(token.getValue().equals(ShortTextDecoder.decode(encodedKeys, 0x1ac9db ^ d_2.c(""), 0x1abd8d ^ d_2.c(""), 0x1ab181 ^ d_2.c("")))) {
                        latest.setValue(Double.parseDouble(latest.getValue()) + Double.parseDouble(basicTkns.poll().getValue()) + "");
                    }
                    else if(token.getValue().equals(bsh.org.objectweb.asm.c_2.b(encodedKeys, 0xdc98 ^ d_2.c(""), 0x1ac964 ^ d_2.c(""), 0x1aa20b ^ d_2.c("")))) {
                        latest.setValue(Double.parseDouble(latest.getValue()) - Double.parseDouble(basicTkns.poll().getValue()) + "");
                    }
                    else
                    {
                        Token copy1 = new Token();
                        copy1.setValue(token.getValue());
                        next.add(copy1);
                    }
                }
            }
            // The list of folded tokens becomes the input for the next stage.
            basicTkns = next;
        }

        // After both stages, the first token holds the result.
        return Double.parseDouble(basicTkns.poll().getValue());
    }
}
