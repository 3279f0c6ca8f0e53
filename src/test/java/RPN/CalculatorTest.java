/*
 * Checks the RPN stack engine directly. Values go in as BigDecimal through enter, and operations
 * run either through operation fields such as divide or through methods such as sine. Results are
 * compared with compareTo, or as exact strings where the digits matter. Each refusal is checked
 * against a snapshot of the stack taken before the throwing call.
 */
package RPN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import Exceptions.FewNumbers;
import Exceptions.LessThanOne;
import Exceptions.LogOfZero;
import Exceptions.NonPositive;
import Exceptions.OutBounds;
import Exceptions.ZeroDivision;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/**
 * The stack engine's rules: operand order, the documented results, and each refusal leaving the
 * stack as it was.
 */
public class CalculatorTest {

	/**
	 * JUnit creates a new test instance for each test method, so every test starts on an empty,
	 * fresh Calculator and builds only on its own earlier steps.
	 */
	private final Calculator calc = new Calculator();

	private void enter(double... values) {
		for (double value : values) {
			// BigDecimal.valueOf goes through the double's shortest string form, so 0.5 enters as
			// 0.5 rather than its binary expansion.
			calc.enter(BigDecimal.valueOf(value));
		}
	}

	/* Asserts that the call throws the given exception and that the stack holds the same values
	 * as before it. */
	private void assertRefused(Class<? extends Exception> expected, ThrowingRunnable call) {
		Object[] before = calc.stack.toArray();
		assertThrows(expected, call);
		Object[] after = calc.stack.toArray();
		assertEquals(before.length, after.length);
		for (int i = 0; i < before.length; i++) {
			// compareTo ignores scale, so a value that comes back as 4.0 still matches an earlier
			// 4.
			assertEquals(0, ((BigDecimal) before[i]).compareTo((BigDecimal) after[i]));
		}
	}

	@Test
	public void binaryOperationsTakeNextToTopAsFirstOperandAndReplaceBoth() throws Exception {
		// Stack 1,8,2: divide gives 8/2=4 and leaves 1,4. Entering 3 and subtracting gives 4-3=1
		// and leaves 1,1. The size of 2 proves both operands were replaced each time.
		enter(1, 8, 2);
		assertEquals(0, calc.divide.perform().compareTo(BigDecimal.valueOf(4)));
		enter(3);
		assertEquals(0, calc.subtract.perform().compareTo(BigDecimal.ONE));
		assertEquals(2, calc.stack.size());
		enter(3);
		// 1/3 shows exactly 16 significant digits.
		assertEquals("0.3333333333333333", calc.divide.perform().toString());
	}

	@Test
	public void documentedResults() throws Exception {
		enter(2, 10);
		// The trailing .0 shows that the power result passes through a double.
		assertEquals("1024.0", calc.power.perform().toString());
		enter(-7, 3);
		// The remainder takes the dividend's sign: -7 mod 3 is -1, not 2.
		assertEquals(0, calc.modulus.perform().compareTo(BigDecimal.valueOf(-1)));
		// A quotient of more than 16 digits still leaves its remainder.
		calc.enter(new BigDecimal("100000000000000000"));
		enter(3);
		assertEquals(0, calc.modulus.perform().compareTo(BigDecimal.ONE));
		enter(3.141592653589793);
		assertEquals("0.0", calc.sine().toString());
		calc.enter(BigDecimal.valueOf(5));
		// NOT of 5 yields Long.MAX_VALUE minus 5, so the flip keeps the sign bit clear.
		assertEquals("9223372036854775802", calc.not().toString());
		calc.enter(new BigDecimal("6.9"));
		enter(3);
		// 6.9 is truncated to 6 (110), and 6 AND 3 (011) is 2. Rounding to 7 would have given 3.
		assertEquals("2", calc.and.perform().toString());
	}

	@Test
	public void refusedOperationsLeaveTheStackAsItWas() {
		enter(5);
		assertRefused(FewNumbers.class, () -> calc.add.perform());
		enter(0);
		// The stack is now 5,0, so every divisor and argument below is 0.
		assertRefused(ZeroDivision.class, () -> calc.divide.perform());
		assertRefused(ZeroDivision.class, () -> calc.reciprocal());
		assertRefused(LessThanOne.class, () -> calc.modulus.perform());
		assertRefused(LogOfZero.class, () -> calc.log10());
		assertRefused(LogOfZero.class, () -> calc.ln());
		// The stack is now 5,0,-4, so the unary checks see -4 and modulus sees 0 mod -4.
		enter(-4);
		assertRefused(NonPositive.class, () -> calc.squareRoot());
		assertRefused(NonPositive.class, () -> calc.log10());
		assertRefused(NonPositive.class, () -> calc.ln());
		assertRefused(LessThanOne.class, () -> calc.modulus.perform());
		assertRefused(OutBounds.class, () -> calc.arcsin());
		assertRefused(OutBounds.class, () -> calc.arccos());
		enter(0.5);
		// The stack is now 5,0,-4,0.5, and -4 raised to 0.5 is refused.
		assertRefused(OutBounds.class, () -> calc.power.perform());
	}
}
