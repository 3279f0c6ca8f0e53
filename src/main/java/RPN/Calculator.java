package RPN;

import Exceptions.FewNumbers;
import Exceptions.LessThanOne;
import Exceptions.LogOfZero;
import Exceptions.NonPositive;
import Exceptions.OutBounds;
import Exceptions.ZeroDivision;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Stack;

/**
 * Each check that throws first pushes back what it popped, so the stack is left as it was.
 */
public class Calculator {

	/**
	 * The top is the latest entry and the right-hand operand of every binary operation.
	 */
	Stack<BigDecimal> stack = new Stack<>();

	/* We need a BigDecimal within a struct to use pass-by-reference.
	 This is used in the getTopTwoOperands() method */
	private class BigDecimalHandle {
		/**
		 * Written by getTopTwoOperands() and read by binaryOperation(). The value stays set
		 * between calls.
		 */
		public BigDecimal bigDecimal;
	}

	/* Checks if there are 2 or more entries in stack and stores the next-to-top
		 and top elements in operand1 and operand2. Return true if there are 2
		 or more elements in the stack or false if there are less. */
	private boolean getTopTwoOperands(BigDecimalHandle operand1, BigDecimalHandle operand2) {
		// The top becomes operand2 and next-to-top becomes operand1, so entering 8 then 2 and
		// dividing gives 8/2 = 4.
		if (stack.empty()) {
			return false;
		}

		operand2.bigDecimal = stack.pop();
		if (stack.empty()) {
			// Put the lone value back so a failed call leaves the stack unchanged.
			stack.push(operand2.bigDecimal);
			return false;
		}

		operand1.bigDecimal = stack.pop();

		return true;
	}
		
	/* Base class for binary operations. Users of the class will call
		perform(). Subclasses will implement 
		binaryOperation() called by perform(). */
	abstract class BinaryOperation {
		BigDecimalHandle operand1;
		BigDecimalHandle operand2;

		BinaryOperation() {
			operand1 = new BigDecimalHandle();
			operand2 = new BigDecimalHandle();
		}

		public BigDecimal perform() throws Exception {

			// Both operands are already popped here. A subclass that throws must push them back
			// itself, as Divide and Modulus do.
			boolean moreThanOneOperand = getTopTwoOperands(operand1, operand2);

			if (moreThanOneOperand) {

				BigDecimal num = binaryOperation();

				// The result replaces the two operands on the stack and is also returned.
				stack.push(num);

				return num;
			} else {

				throw new FewNumbers();
			}
		}

		protected abstract BigDecimal binaryOperation() throws Exception;
	}

	/* Subclass of BinaryOperation, performs multiplication. */
	class Multiply extends BinaryOperation {

		protected BigDecimal binaryOperation() {

			return operand1.bigDecimal.multiply(operand2.bigDecimal);
		}
	}

	/* Subclass of BinaryOperation, performs addition. */
	class Add extends BinaryOperation {

		protected BigDecimal binaryOperation() {

			return operand1.bigDecimal.add(operand2.bigDecimal);
		}
	}

	/* Subclass of BinaryOperation, performs subtraction. */
	class Subtract extends BinaryOperation {

		protected BigDecimal binaryOperation() {

			return operand1.bigDecimal.subtract(operand2.bigDecimal);
		}
	}

	/* Subclass of BinaryOperation, performs division. Exceptions if divide by 0. */
	class Divide extends BinaryOperation {

		/**
		 * The result is rounded to 16 significant digits (DECIMAL64), so 1/3 gives
		 * 0.3333333333333333 instead of an ArithmeticException for a non-terminating quotient.
		 */
		protected BigDecimal binaryOperation() throws Exception {

			// signum() is used instead of equals(ZERO) because equals compares scale, and 0.00
			// must also count as zero.
			if (operand2.bigDecimal.signum() == 0) {

				// operand1 is pushed first so the original order is restored.
				stack.push(operand1.bigDecimal);
				stack.push(operand2.bigDecimal);
				throw new ZeroDivision();
			}

			else return operand1.bigDecimal.divide(operand2.bigDecimal, MathContext.DECIMAL64);
		}
	}

	/* Subclass of BinaryOperation, multiplies the next-to-top member (operand1)
	 by the top member (operand2) and divides the product by 100. */
	class Percent extends BinaryOperation {

		protected BigDecimal binaryOperation() {
			// Example: 200 then 15 gives 200*15/100 = 30.
			return operand1.bigDecimal.multiply(operand2.bigDecimal)
						.divide(BigDecimal.valueOf(100), MathContext.DECIMAL64);
		}
	}

	/* Subclass of BinaryOperation, raises the next-to-top element of the stack
	 * to the power defined by the top element. */
	class Power extends BinaryOperation {

		protected BigDecimal binaryOperation() throws Exception {

			// The work is done in double, so results keep about 16 digits: 2 then 10 gives 1024.0.
			double operand1temp = operand1.bigDecimal.doubleValue();

			double operand2temp = operand2.bigDecimal.doubleValue();

			double pow_result = StrictMath.pow (operand1temp, operand2temp);

			// NaN (a negative base with a fractional exponent) and overflow have no BigDecimal.
			if (Double.isNaN(pow_result) || Double.isInfinite(pow_result)) {
				stack.push(operand1.bigDecimal);
				stack.push(operand2.bigDecimal);
				throw new OutBounds();
			}

			return BigDecimal.valueOf(pow_result);
		}
	}

	/* Subclass of BinaryOperation, returns the remainder when
	 * the first operand (operand1) is divided by the second operand (operand2). */
	class Modulus extends BinaryOperation {

		protected BigDecimal binaryOperation() throws Exception {

			// The result takes the sign of operand1, so -7 then 3 gives -1.
			if (operand2.bigDecimal.signum() < 1) {
				stack.push(operand1.bigDecimal);
				stack.push(operand2.bigDecimal);
				throw new LessThanOne();
			}

			else return operand1.bigDecimal.remainder(operand2.bigDecimal);
		}
	}

	/* Subclass of BinaryOperation, performs a bitwise AND. */
	class BitwiseAnd extends BinaryOperation {

		protected BigDecimal binaryOperation() {

			// longValue() drops any fraction, so 6.9 then 3 gives 6 & 3 = 2.
			long operand1temp = operand1.bigDecimal.longValue();

			long operand2temp = operand2.bigDecimal.longValue();

			long and_result = operand1temp & operand2temp;

			return BigDecimal.valueOf(and_result);
		}
	}

	/* Subclass of BinaryOperation, performs a bitwise OR. */
	class BitwiseOr extends BinaryOperation {

		protected BigDecimal binaryOperation() {

			// Same long truncation as BitwiseAnd: 6 then 3 gives 7.
			long operand1temp = operand1.bigDecimal.longValue();

			long operand2temp = operand2.bigDecimal.longValue();

			long or_result = operand1temp | operand2temp;

			return BigDecimal.valueOf(or_result);
		}
	}

	/* Subclass of BinaryOperation, performs a bitwise XOR. */
	class BitwiseXor extends BinaryOperation {

		protected BigDecimal binaryOperation() {

			// Same long truncation as BitwiseAnd: 6 then 3 gives 5.
			long operand1temp = operand1.bigDecimal.longValue();

			long operand2temp = operand2.bigDecimal.longValue();

			long xor_result = operand1temp ^ operand2temp;

			return BigDecimal.valueOf(xor_result);
		}
	}

	/* Negates the value at the top of the stack. */
	public BigDecimal negate() {

		// Like the other unary operations, an empty stack makes pop() throw EmptyStackException.
		stack.push(stack.pop().negate());

		return stack.peek();
	}

	/* Returns the square root of the top of the stack's value. */
	public BigDecimal squareRoot() throws Exception {

		double operand1temp = stack.pop().doubleValue();
		// Negative input is refused because sqrt would give NaN, which BigDecimal.valueOf cannot
		// hold.
		if (operand1temp < 0) {
			stack.push(BigDecimal.valueOf(operand1temp));
			throw new NonPositive();
		}

		double sqrt_result = StrictMath.sqrt(operand1temp);

		stack.push(BigDecimal.valueOf(sqrt_result));

		return stack.peek();
	}

	/* Returns value of e raised to the power displayed
	 * by the top of the stack.*/
	public BigDecimal exponential() throws Exception {

		double powerTo = stack.pop().doubleValue();

		double exp_result = StrictMath.exp (powerTo);

		// Overflow gives Infinity, which BigDecimal.valueOf cannot hold.
		if (Double.isInfinite(exp_result)) {
			stack.push(BigDecimal.valueOf(powerTo));
			throw new OutBounds();
		}

		stack.push(BigDecimal.valueOf(exp_result));

		return stack.peek();
	}

	/* Calculates the sine of the value at the top of
	 * the stack. */
	public BigDecimal sine() {

		double operand1temp = stack.pop().doubleValue();

		// Multiples of pi give exactly 0 instead of a tiny rounding residue
		if (StrictMath.abs(StrictMath.IEEEremainder(operand1temp, StrictMath.PI)) < 1e-14) {
			// The 1e-14 tolerance matters because sin(pi) as a double is about 1.2e-16, and this
			// reports it as 0.0.
			stack.push(BigDecimal.valueOf(0.0));
			return stack.peek();
		}

		double sin_result = StrictMath.sin(operand1temp);

		stack.push(BigDecimal.valueOf(sin_result));

		return stack.peek();
	}

	/* Calculates the cosine of the value at the top of
	 * the stack. */
	public BigDecimal cosine() {

		double operand1temp = stack.pop().doubleValue();

		double cos_result = StrictMath.cos(operand1temp);

		stack.push(BigDecimal.valueOf(cos_result));

		return stack.peek();
	}

	/* Calculates the tangent of the value at the top of
	 * the stack. */
	public BigDecimal tangent() {

		double operand1temp = stack.pop().doubleValue();

		double tan_result = StrictMath.tan(operand1temp);

		stack.push(BigDecimal.valueOf(tan_result));

		return stack.peek();
	}

	/* Calculates the arcsin of the value at the top of
	 * the stack. */
	public BigDecimal arcsin() throws Exception {

		double operand1temp = stack.pop().doubleValue();

		// asin outside [-1, 1] is NaN, which BigDecimal.valueOf cannot hold.
		if (operand1temp < -1 || operand1temp > 1) {

			stack.push(BigDecimal.valueOf(operand1temp));
			throw new OutBounds();
		} else {

			double asin_result = StrictMath.asin(operand1temp);

			stack.push(BigDecimal.valueOf(asin_result));

			return stack.peek();
		}
	}

	/* Calculates the arccos of the value at the top of
	 * the stack. */
	public BigDecimal arccos() throws Exception {

		double operand1temp = stack.pop().doubleValue();

		// Same range rule as arcsin().
		if (operand1temp < -1 || operand1temp > 1) {

			stack.push(BigDecimal.valueOf(operand1temp));
			throw new OutBounds();
		} else {

			double acos_result = StrictMath.acos(operand1temp);
			stack.push(BigDecimal.valueOf(acos_result));
			return stack.peek();
		}
	}

	/* Calculates the arctan of the value at the top of
	 * the stack. */
	public BigDecimal arctan() {

		double operand1temp = stack.pop().doubleValue();

		double atan_result = StrictMath.atan(operand1temp);

		stack.push(BigDecimal.valueOf(atan_result));

		return stack.peek();
	}

	/* Calculates the log base 10 of the value at the top of
	 * the stack. */
	public BigDecimal log10() throws Exception {

		double operand1temp = stack.pop().doubleValue();
		// log10(0) is -Infinity, which BigDecimal cannot hold, so zero gets its own exception.
		if (operand1temp == 0) {
			stack.push(BigDecimal.valueOf(-operand1temp));
			throw new LogOfZero();
		}
		if (operand1temp < 0) {
			stack.push(BigDecimal.valueOf(operand1temp));
			throw new NonPositive();
		}

		double log10_result = StrictMath.log10(operand1temp);

		stack.push(BigDecimal.valueOf(log10_result));

		return stack.peek();
	}

	/* Calculates the natural log of the value at the top of
	 * the stack. */
	public BigDecimal ln() throws Exception {

		double operand1temp = stack.pop().doubleValue();
		// Same checks as log10() in the opposite order. Either way the value is pushed back before
		// throwing.
		if (operand1temp < 0) {
			stack.push(BigDecimal.valueOf(operand1temp));
			throw new NonPositive();
		}
		if (operand1temp == 0) {
			stack.push(BigDecimal.valueOf(operand1temp));
			throw new LogOfZero();
		}

		double ln_result = StrictMath.log(operand1temp);

		stack.push(BigDecimal.valueOf(ln_result));

		return stack.peek();

	}

	/* Places the inverse of the value at the top of the
	 * stack at the top of the stack. */
	public BigDecimal reciprocal() throws Exception {

		// The work is done in double, so 3 gives 0.3333333333333333.
		double operand1temp = stack.pop().doubleValue();

		if (operand1temp == 0){
			stack.push(BigDecimal.valueOf(operand1temp));
			throw new ZeroDivision();
		}

		stack.push(BigDecimal.valueOf(1/operand1temp));

		return stack.peek();
	}

	/* Adds the value of e to the top of the stack. */
	public BigDecimal e() {

		stack.push(BigDecimal.valueOf(StrictMath.E));

		return stack.peek();
	} 

	/* Adds the value of Pi to the top of the stack. */
	public BigDecimal pi() {

		stack.push(BigDecimal.valueOf(StrictMath.PI));

		return stack.peek();
	} 

	/* Performs the bitwise NOT of the value at the top of
	 * the stack. */
	public BigDecimal not() {

		long operandTemp = stack.pop().longValue();

		// ~x + 1 equals -x, so this is Long.MAX_VALUE - x: 5 gives 9223372036854775802. -1 wraps
		// to Long.MIN_VALUE.
		stack.push(BigDecimal.valueOf( Long.MAX_VALUE + (~operandTemp + 1) ) );

		return stack.peek();
	}

	/* Places num at the top of the stack. */
	public void enter(BigDecimal num) {
		
		stack.push(num);
	}

	/* Returns the top of the stack. */
	public BigDecimal top() {
		
		// Throws EmptyStackException when empty, unlike pop(), which checks first.
		return stack.peek();
		
	}

	/* Pops the top of the stack if stack is not empty. */
	public void pop() {
		
		if (!stack.empty()) {
			
			stack.pop();
		}
	}

	/* Clears the stack */
	public void clear() {
		
		stack.clear();
	}

	/* Indicates whether the stack is empty. */
	public boolean empty() {
		
		return stack.empty();
	}

	/* Public instances of the binary operations. */
	public final BinaryOperation multiply = new Multiply();
	public final BinaryOperation divide = new Divide();
	public final BinaryOperation add = new Add();
	public final BinaryOperation subtract = new Subtract();
	public final BinaryOperation percent = new Percent();
	public final BinaryOperation modulus = new Modulus();
	public final BinaryOperation power = new Power();
	public final BinaryOperation and = new BitwiseAnd();
	public final BinaryOperation or = new BitwiseOr() ;
	public final BinaryOperation xor = new BitwiseXor();
}
