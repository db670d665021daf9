package io.valdavan.com.utils;

/**
 * A pair of values
 * @param <A> The type of the first value
 * @param <B> The type of the second value
 */
public class Tuple<A, B> {
	
	/**
	 * The fields are final, but the objects they refer to may still change.
	 */
	public final A a;
	public final B b;
	
	/**
	 * Constructor
	 * @param a The first value
	 * @param b The second value
	 */
	public Tuple(A a, B b) {
		this.a = a;
		this.b = b;
	}
	
}
