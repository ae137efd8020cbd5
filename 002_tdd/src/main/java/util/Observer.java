package util;

/**
 * Ein <code>Observer</code> wird von einem {@link Observable} benachrichtigt, wenn sich dieses
 * geaendert hat.
 */
public interface Observer {

	/**
	 * Wird nach jeder Aenderung des beobachteten Objekts aufgerufen.
	 */
	void update();
}
