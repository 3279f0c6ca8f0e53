/*
 * Fixed-message checked exception for negative input to squareRoot(), log10() and ln().
 */
package Exceptions;

public class NonPositive extends Exception {

	private static final long serialVersionUID = 1L;

	public NonPositive() {
		super("Second entry is < 0");
	}
}
