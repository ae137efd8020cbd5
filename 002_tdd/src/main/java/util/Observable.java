package util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Ein <code>Observable</code> benachrichtigt seine {@link Observer} ueber Aenderungen. Die
 * Benachrichtigung kann voruebergehend abgeschaltet werden; Aenderungen in dieser Zeit werden
 * beim Einschalten mit einer einzigen Benachrichtigung nachgeholt.
 */
public class Observable {

	/**
	 * Observers are notified from the simulation and test threads too, so the list may change
	 * while it is being walked.
	 */
	private final List<Observer> observers = new CopyOnWriteArrayList<>();
	private volatile boolean notificationActive = true;
	private volatile boolean changed = false;

	public Observable() {
	}

	public void addObserver(Observer o) {
		if (o != null && !observers.contains(o)) {
			observers.add(o);
		}
	}

	public void deleteObserver(Observer o) {
		observers.remove(o);
	}

	public void deleteObservers() {
		observers.clear();
	}

	public List<Observer> getObservers() {
		return new ArrayList<>(observers);
	}

	public void notifyObservers() {
		if (!notificationActive) {
			changed = true;
			return;
		}
		for (Observer o : observers) {
			o.update();
		}
	}

	public void deactivateNotification() {
		notificationActive = false;
	}

	public void activateNotification() {
		notificationActive = true;
		if (changed) {
			changed = false;
			notifyObservers();
		}
	}
}
