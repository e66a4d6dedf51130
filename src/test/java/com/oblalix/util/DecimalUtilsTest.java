/*
 * Plain JUnit checks of DecimalUtils with delta 0, so each result must equal the exact double
 * literal, which plain double arithmetic often misses.
 */
package com.oblalix.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money arithmetic: decimal results without binary noise, rounding and truncation. */
public class DecimalUtilsTest {

	@Test
	public void sumsAndProductsComeOutInShortestDecimalForm() {
		// Plain double addition gives 0.30000000000000004 for 0.1 + 0.2; with delta 0, only
		// exactly 0.3 passes.
		assertEquals(0.3, DecimalUtils.add(0.1, 0.2), 0);
		assertEquals(0.1, DecimalUtils.subtract(0.3, 0.2), 0);
		assertEquals(3.3, DecimalUtils.multiply(1.1, 3.0), 0);
	}

	@Test
	public void subtractAllTakesTheRestFromTheFirst() {
		// 10 − 3 − 2 = 5; a single argument comes back unchanged; a null array gives 0.0.
		assertEquals(5.0, DecimalUtils.subtractAll(10.0, 3.0, 2.0), 0);
		assertEquals(7.0, DecimalUtils.subtractAll(7.0), 0);
		assertEquals(0.0, DecimalUtils.subtractAll((Double[]) null), 0);
	}

	@Test
	public void divisionRoundsHalfUpAndRejectsANegativeScale() {
		// 2 / 3 = 0.666… rounded half-up at scale 2 gives 0.67; divide with no scale gives 10
		// places here.
		assertEquals(0.67, DecimalUtils.divideWithScale(2.0, 3.0, 2), 0);
		assertEquals(0.3333333333, DecimalUtils.divide(1.0, 3.0), 0);
		try {
			// The AssertionError is not an IllegalArgumentException, so it escapes the catch and
			// fails the test if no exception is thrown.
			DecimalUtils.divideWithScale(1.0, 3.0, -1);
			throw new AssertionError("negative scale accepted");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void moneyHasTwoDecimalsAndIntegersTruncateTowardZero() {
		// 3.456 rounds to 3.46, and 5 is padded to 5.00; toInt truncates, so −9.99 gives −9 rather
		// than −10.
		assertEquals("3.46", DecimalUtils.formatMoney(3.456));
		assertEquals("5.00", DecimalUtils.formatMoney(5));
		assertEquals(9, DecimalUtils.toInt(9.99));
		assertEquals(-9, DecimalUtils.toInt(-9.99));
	}
}
