/*
 * Fixed-message checked exception thrown by log10() and ln() when the top value is zero.
 */
package Exceptions;

public class LogOfZero extends Exception{
	
	private static final long serialVersionUID = 1L;

	public LogOfZero () {
		super ("Does not exist");
	}
}
