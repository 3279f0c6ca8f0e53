/*
 * Checked exception with a fixed message; binary operations throw it when fewer than two entries.
 */
package Exceptions;

public class FewNumbers extends Exception {

	private static final long serialVersionUID = 1L;

	public FewNumbers() {
		super("< 2 entries");
	}
}
