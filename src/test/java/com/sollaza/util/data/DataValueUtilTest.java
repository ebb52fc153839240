/*
 * Pins down how DataValueUtil turns loosely typed values into Long, Integer, Float, Double,
 * BigDecimal and Date. Each getter takes the value and a default, and the default comes back for
 * types or text it cannot convert. The assertions also fix how fractions are cut and how
 * out-of-range values narrow.
 */
package com.sollaza.util.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DataValueUtilTest {

	@Test
	public void convertsEachNumberType() {
		assertEquals(Long.valueOf(7), DataValueUtil.getLong(7L, -1L));
		// Fractional values are truncated toward zero, so -3.9 becomes -3 rather than -4.
		assertEquals(Long.valueOf(-3), DataValueUtil.getLong(new BigDecimal("-3.9"), -1L));
		assertEquals(Long.valueOf(7), DataValueUtil.getLong(7, -1L));
		assertEquals(Long.valueOf(3), DataValueUtil.getLong(3.9f, -1L));
		assertEquals(Long.valueOf(-3), DataValueUtil.getLong(-3.9d, -1L));
		assertEquals(Long.valueOf(12), DataValueUtil.getLong("12", -1L));
		// Text is only read as a whole number here; "12.5", a Boolean and null all fall back to
		// the default.
		assertEquals(Long.valueOf(-1), DataValueUtil.getLong("12.5", -1L));
		assertEquals(Long.valueOf(-1), DataValueUtil.getLong(Boolean.TRUE, -1L));
		assertEquals(Long.valueOf(-1), DataValueUtil.getLong(null, -1L));

		assertEquals(Integer.valueOf(7), DataValueUtil.getInteger(7, -1));
		assertEquals(Integer.valueOf(3), DataValueUtil.getInteger(new BigDecimal("3.5"), -1));
		// 4294967297 is 2^32 + 1, and narrowing a long to int keeps the low 32 bits, leaving 1.
		assertEquals(Integer.valueOf(1), DataValueUtil.getInteger(4294967297L, -1));
		assertEquals(Integer.valueOf(2), DataValueUtil.getInteger(2.7f, -1));
		// Unlike the long case, a double beyond int range saturates: 1e10 narrows to
		// Integer.MAX_VALUE.
		assertEquals(Integer.valueOf(Integer.MAX_VALUE), DataValueUtil.getInteger(1e10, -1));
		assertEquals(Integer.valueOf(12), DataValueUtil.getInteger("12", -1));
		assertEquals(Integer.valueOf(-1), DataValueUtil.getInteger("x", -1));

		assertEquals(Float.valueOf(1.5f), DataValueUtil.getFloat(1.5f, -1f));
		assertEquals(Float.valueOf(1.5f), DataValueUtil.getFloat(new BigDecimal("1.5"), -1f));
		assertEquals(Float.valueOf(2f), DataValueUtil.getFloat(2L, -1f));
		assertEquals(Float.valueOf(2f), DataValueUtil.getFloat(2, -1f));
		assertEquals(Float.valueOf(1.5f), DataValueUtil.getFloat(1.5d, -1f));
		assertEquals(Float.valueOf(1.5f), DataValueUtil.getFloat("1.5", -1f));
		assertEquals(Float.valueOf(-1f), DataValueUtil.getFloat("x", -1f));

		assertEquals(Double.valueOf(1.5), DataValueUtil.getDouble(1.5d, -1d));
		assertEquals(Double.valueOf(1.5), DataValueUtil.getDouble(new BigDecimal("1.5"), -1d));
		assertEquals(Double.valueOf(2), DataValueUtil.getDouble(2L, -1d));
		assertEquals(Double.valueOf(2), DataValueUtil.getDouble(2, -1d));
		assertEquals(Double.valueOf(1.5), DataValueUtil.getDouble(1.5f, -1d));
		assertEquals(Double.valueOf(1.5), DataValueUtil.getDouble("1.5", -1d));
		assertEquals(Double.valueOf(-1), DataValueUtil.getDouble("x", -1d));
	}

	@Test
	public void convertsOnlyBigDecimalLongAndDoubleToBigDecimal() {
		BigDecimal dflt = BigDecimal.ONE;
		BigDecimal value = new BigDecimal("2.5");

		assertSame(value, DataValueUtil.getBigDecimal(value, dflt));
		assertEquals(new BigDecimal("7"), DataValueUtil.getBigDecimal(7L, dflt));
		// Expects the decimal text "0.1" with scale 1, not the long binary expansion that new
		// BigDecimal(0.1) would hold; BigDecimal.equals also compares scale.
		assertEquals(new BigDecimal("0.1"), DataValueUtil.getBigDecimal(0.1d, dflt));
		// Integer and String are not converted at all; assertSame proves the very default instance
		// is returned.
		assertSame(dflt, DataValueUtil.getBigDecimal(7, dflt));
		assertSame(dflt, DataValueUtil.getBigDecimal("7", dflt));
	}

	@Test
	public void readsDatesFromTextAndMillis() {
		Date dflt = new Date(0);

		// GregorianCalendar builds the expected instant in the default time zone, so the text is
		// read as local time.
		assertEquals(new GregorianCalendar(2024, 0, 2).getTime(), DataValueUtil.getDate("2024-01-02", dflt));
		assertEquals(new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTime(),
				DataValueUtil.getDate("2024-01-02 03:04:05", dflt));
		assertEquals(new Date(86400000L), DataValueUtil.getDate(86400000L, dflt));
		assertSame(dflt, DataValueUtil.getDate("2024-1-2", dflt));
		assertSame(dflt, DataValueUtil.getDate(5, dflt));
		// Here the result is null, not the default that the line above gets for "2024-1-2"; both
		// outcomes are fixed by these assertions.
		assertNull(DataValueUtil.getDate("not a day!", dflt));
	}
}
