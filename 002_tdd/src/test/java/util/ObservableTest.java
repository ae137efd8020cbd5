/*
 * Checks Observable by recording each observer call as a string in calls, covering duplicate adds,
 * the copied observer list, held-back notification, and an observer editing the list
 * mid-notification.
 */
package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ObservableTest {

	private final Observable observable = new Observable();
	private final List<String> calls = new ArrayList<>();

	@Test
	void observerIsAddedOnceAndDeactivatedChangesAreNotifiedOnce() {
		Observer a = () -> calls.add("a");
		observable.addObserver(a);
		// Adding the same observer twice must still give one call per notification.
		observable.addObserver(a);
		observable.getObservers().clear();
		observable.notifyObservers();
		assertEquals(List.of("a"), calls, "added once, and getObservers is a copy");

		observable.deactivateNotification();
		observable.notifyObservers();
		observable.notifyObservers();
		assertEquals(List.of("a"), calls, "deactivated notification only records the change");
		observable.activateNotification();
		// Two notifications while deactivated collapse into one call on reactivation.
		assertEquals(List.of("a", "a"), calls, "activating notifies once");
		observable.deactivateNotification();
		observable.activateNotification();
		assertEquals(List.of("a", "a"), calls, "nothing changed, nothing notified");
	}

	@Test
	void observersMayChangeTheListWhileBeingNotified() {
		Observer late = () -> calls.add("late");
		observable.addObserver(new Observer() {
			@Override
			public void update() {
				calls.add("self");
				observable.deleteObserver(this);
				observable.addObserver(late);
			}
		});
		observable.addObserver(() -> calls.add("b"));
		observable.notifyObservers();
		// containsAll leaves open whether late, added mid-notification, already ran this round.
		assertTrue(calls.containsAll(List.of("self", "b")), calls.toString());
		calls.clear();
		observable.notifyObservers();
		// Self is gone, and late runs after b, in the order added.
		assertEquals(List.of("b", "late"), calls);
	}
}
