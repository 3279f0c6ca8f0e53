package Exceptions;

/**
 * Thrown by arcsin() and arccos() when the top value lies outside [-1, 1].
 */
public class OutBounds extends Exception {

	private static final long serialVersionUID = 1L;

	public OutBounds() {
		super("Out of Bounds");
	}
}
