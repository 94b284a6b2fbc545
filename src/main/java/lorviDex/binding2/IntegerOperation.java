/*
 * Read-only integer binding computed from two integer properties by the operator a subclass gives
 * in combine. Sum adds, Difference subtracts and Quotient divides. The first property is the
 * AbstractBinding source. Both properties are subscribed together when the first listener arrives
 * and released together when the last leaves, so a change to either is announced with the
 * recomputed result. Writes are ignored.
 */
package lorviDex.binding2;

import lorviDex.property.Property;

/**
 * Generic class for binding integer properties to other integer properties with
 * maths
 * 
 *
 */
public abstract class IntegerOperation extends AbstractBinding<Integer, Integer> {

	private final Property<Integer> other;

	public IntegerOperation(Property<Integer> base, Property<Integer> other) {
		super(base);
		this.other = other;
	}

	@Override
	public void setValue(Integer value, Object sender) {
		// Write-protect
	}

	/**
	 * Also listen to the other property
	 */
	@Override
	public final void subscribeToSource() {
		super.subscribeToSource();
		// The same instance listens to both properties, and the inherited dataChanged recomputes
		// from both whichever one fired.
		other.addListener(this);
	}

	/**
	 * Stop listening to the other property as well
	 */
	@Override
	public final void unsubscribeFromSource() {
		super.unsubscribeFromSource();
		other.removeListener(this);
	}

	protected abstract int combine(int a, int b);

	@Override
	public Integer getValue() {
		return compute();
	}

	public final Integer compute() {
		// Both values are read fresh on every call; nothing is cached, and a null from either
		// property fails on unboxing.
		return combine((int) source.getValue(), (int) other.getValue());
	}

	public static final class Sum extends IntegerOperation {

		public Sum(Property<Integer> a, Property<Integer> b) {
			super(a, b);
		}

		@java.lang.Override
		public final Integer getValue() {
			return super.compute();
		}

		@java.lang.Override
		protected final int combine(int a, int b) {
			return a + b;
		}

		@java.lang.Override
		public final void setValue(Integer value, Object sender) {
		}
	}

	public static final class Difference extends IntegerOperation {

		public Difference(Property<Integer> a, Property<Integer> b) {
			super(a, b);
		}

		@java.lang.Override
		public final Integer getValue() {
			return super.compute();
		}

		@java.lang.Override
		protected final int combine(int a, int b) {
			return a - b;
		}

		@java.lang.Override
		public final void setValue(Integer value, Object sender) {
		}
	}

	public static final class Quotient extends IntegerOperation {

		public Quotient(Property<Integer> a, Property<Integer> b) {
			super(a, b);
		}

		@java.lang.Override
		public final Integer getValue() {
			return super.compute();
		}

		@java.lang.Override
		protected final int combine(int a, int b) {
			// Integer division truncates toward zero: 7 / 2 is 3 and -7 / 2 is -3, and a zero
			// divisor throws ArithmeticException.
			return a / b;
		}

		@java.lang.Override
		public final void setValue(Integer value, Object sender) {
		}
	}
	
	@Override
	public final String getName() {
		// Returns null rather than the source's name, which AbstractBinding would give.
		return null;
	}
}
