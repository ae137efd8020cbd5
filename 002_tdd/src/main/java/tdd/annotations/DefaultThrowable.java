/*
 * Marker type used as the default of erwarteFehler, meaning that no error is expected.
 */
package tdd.annotations;

public class DefaultThrowable extends Throwable {
	
    private static final long serialVersionUID = 8963220461374454982L;
    
	public static DefaultThrowable DEFAULT_THROWABLE = new DefaultThrowable();
	
	/**
	 * Private, so DEFAULT_THROWABLE is the only instance.
	 */
	private DefaultThrowable() { }
}
