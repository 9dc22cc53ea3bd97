package app.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The operators and the text stripped first are hidden strings, so only a lone number reaches its result.
public class ExpressionEvaluatorTest
{
	@Test
	public void evaluatesANumber()
	{
		assertEquals(42.0, ExpressionEvaluator.evaluate("42"), 0);
	}

	@Test
	public void leadingSignBelongsToTheNumber()
	{
		// The minus is read as part of the number. A delta of 0 requires exactly -5.0.
		assertEquals(-5.0, ExpressionEvaluator.evaluate("-5"), 0);
	}
}
