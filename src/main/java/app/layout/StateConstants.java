/*
 * Integer state codes from 0 for none up to 3.
 */
package app.layout;

public interface StateConstants {
	public static final int STATE_NONE = 0;
	public static final int STATE_FIRST = 1;
	public static final int STATE_SECOND = 2;
	public static final int STATE_THIRD = 3;
}
