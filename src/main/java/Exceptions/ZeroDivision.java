/*
 * Fixed-message checked exception thrown by division and reciprocal() when the divisor is zero.
 */
package Exceptions;

public class ZeroDivision extends Exception {

	private static final long serialVersionUID = 1L;

	public ZeroDivision() {
		super("Divided by 0");
	}
}
