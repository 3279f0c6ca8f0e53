package Exceptions;

/**
 * Thrown by arcsin() and arccos() when the top value lies outside [-1, 1], and by Power and
 * exponential() when the result is not a finite number.
 */
public class OutBounds extends Exception {

	private static final long serialVersionUID = 1L;

	public OutBounds() {
		super("Out of Bounds");
	}
}
