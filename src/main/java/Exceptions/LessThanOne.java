/*
 * Fixed-message checked exception the modulus operation throws for a non-positive divisor.
 */
package Exceptions;

public class LessThanOne extends Exception {

	private static final long serialVersionUID = 1L;

	public LessThanOne() {
		super("Second entry is < 1");
	}
}
