/*
 * Checks that MathTool rounds half up: getFloat keeps three decimals by default or the count
 * given, and getInt rounds to a whole number, for both float and BigDecimal input.
 */
package com.veldevio.toolkit;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

public class MathToolTest {

	@Test
	public void roundsHalfUp() {
		assertEquals(1.063f, MathTool.getFloat(1.0625f), 0f);
		assertEquals(0.3f, MathTool.getFloat(0.25f, 1), 0f);
		assertEquals(1.01f, MathTool.getFloat(1.005f, 2), 0f);
		assertEquals(1.063f, MathTool.getFloat(new BigDecimal("1.0625")), 0f);
		assertEquals(2.35f, MathTool.getFloat(new BigDecimal("2.345"), 2), 0f);

		assertEquals(3, MathTool.getInt(2.5f));
		assertEquals(3, MathTool.getInt(new BigDecimal("2.5")));
	}
}
