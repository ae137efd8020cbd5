/*
 * Tests the start, pause, resume and stop flow of the simulation through the frame's buttons and
 * menu items, checking the simulation state and which controls are enabled at each step. Before
 * each test the territory is reset on the event thread to 10 by 15 tiles, with the hamster at row
 * 0, column 0, facing east. Each run first compiles the editor text and shows a result dialog,
 * which a background thread answers and records. Each test is bounded at 30 seconds, so a stuck
 * run fails.
 */
package controller.simulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import controller.territory.TerritoryManager;
import model.Territorium;
import testutil.App;
import testutil.Dialogs;
import util.Resources;
import view.Editor;
import view.SimulatorFrame;

@Timeout(30)
class SimulationTest {

	private SimulatorFrame frame;
	private Territorium ter;
	private final SimulationManager manager = SimulationManager.getSimulationManager();

	@BeforeEach
	void reset() throws Exception {
		frame = App.start();
		ter = TerritoryManager.getTerritoryManager().getTerritorium();
		on(() -> {
			ter.setSize(10, 15);
			ter.clear();
			ter.setHamsterOnTile(0, 0);
			ter.setHamsterDirection(Territorium.OST);
		});
	}

	@Test
	void runPauseResumeStop() throws Exception {
		// System properties carry signals between the test and the hamster program, which runs in
		// the same JVM. Clearing them keeps a value left from an earlier run from skipping the
		// wait.
		System.clearProperty("sim.waiting");
		System.clearProperty("sim.go");
		speed(80); // 80 ms a step
		// One turn, then the program waits in its own code, between two commands, until told to go on.
		AtomicReference<String> compiled = write("linksUm(); System.setProperty(\"sim.waiting\", \"\");"
				+ " while (System.getProperty(\"sim.go\") == null) Thread.yield(); for (int i = 0; i < 100; i++) linksUm();");
		click(App.button("Simulation starten/fortsetzen"));
		assertEquals(Resources.getValue("compile.success"), compiled.get());
		assertEquals(SimulationState.RUNNING, manager.getState());
		assertEquals("run false pause true stop true vor false size false", enabled());

		// The program has made its one turn and now waits in its own loop, so pausing here lands
		// between two commands.
		App.until(() -> System.getProperty("sim.waiting") != null);
		AtomicInteger steps = new AtomicInteger();
		// Counts hamster updates from this point on; the pause must keep the count at 0 even after
		// sim.go releases the loop.
		ter.getHamster().addObserver(steps::incrementAndGet);
		click(App.menuItem("Pause"));
		assertEquals(SimulationState.PAUSED, manager.getState());
		assertEquals("run true pause false stop true vor false size false", enabled());
		System.setProperty("sim.go", "");
		Thread.sleep(300);
		assertEquals(0, steps.get(), "paused before its next command");

		click(App.menuItem("Start/Fortsetzen"));
		assertEquals(SimulationState.RUNNING, manager.getState());
		Thread.sleep(400);
		// At 80 ms a step, 400 ms allows about 5 steps; the range 1 to 6 tolerates timing jitter.
		assertTrue(steps.get() >= 1 && steps.get() <= 6, steps + " steps in 400 ms at 80 ms a step");

		click(App.button("Simulation beenden"));
		App.until(() -> manager.getState() == SimulationState.NOT_RUNNING);
		assertEquals("run true pause false stop false vor true size true", enabled());
	}

	@Test
	void compileErrorsHamsterErrorsAndStopEndTheRun() throws Exception {
		speed(100);
		AtomicReference<String> message = write("vor() }");
		click(App.menuItem("Start/Fortsetzen"));
		assertTrue(message.get().contains("error"), message.get());
		assertEquals(SimulationState.NOT_RUNNING, manager.getState());

		write("while (true) vor();");
		click(App.menuItem("Start/Fortsetzen"));
		App.until(() -> manager.getState() == SimulationState.NOT_RUNNING);
		// Moving east from column 0 across 15 columns stops at the wall in column 14, and the run
		// ends there.
		assertEquals(14, ter.getHamsterCol(), "ran to the wall");
		assertEquals("run true pause false stop false vor true size true", enabled());

		write("while (true) linksUm();"); // a step per update at speed 100 must not flood the event queue
		click(App.menuItem("Start/Fortsetzen"));
		Thread.sleep(2000);
		click(App.menuItem("Stopp"));
		App.until(() -> manager.getState() == SimulationState.NOT_RUNNING);

		write("while (true) { }"); // never calls the hamster, so stop has to end its thread
		click(App.menuItem("Start/Fortsetzen"));
		click(App.menuItem("Stopp"));
		App.until(() -> manager.getState() == SimulationState.NOT_RUNNING);
	}

	// --- helpers

	/**
	 * Puts a program with this main body into the editor; the returned reference gets the
	 * message of the compile dialog the next run shows.
	 */
	private AtomicReference<String> write(String body) throws Exception {
		Editor editor = Dialogs.find(frame.getContentPane(), Editor.class).get(0);
		on(() -> editor.setText("import model.Hamster;\npublic class HamsterProgram extends Hamster {\n"
				+ "\tpublic void main() { " + body + " }\n}\n"));
		AtomicReference<String> message = new AtomicReference<>();
		// The answering thread is started before the run, so it is already waiting when the
		// compile dialog opens.
		Dialogs.whenShown(d -> {
			message.set(Dialogs.message(d));
			Dialogs.click(d, "OK");
		});
		return message;
	}

	private void speed(int value) throws Exception {
		JSlider slider = Dialogs.find(frame.getContentPane(), JSlider.class).get(0);
		on(() -> slider.setValue(value));
		assertEquals(value, manager.getSpeed());
	}

	/**
	 * Reads all five enabled flags into one string on the event thread, so one assertion covers
	 * them all.
	 */
	private String enabled() throws Exception {
		AtomicReference<String> s = new AtomicReference<>();
		on(() -> s.set("run " + App.button("Simulation starten/fortsetzen").isEnabled() + " pause "
				+ App.menuItem("Pause").isEnabled() + " stop " + App.button("Simulation beenden").isEnabled() + " vor "
				+ App.menuItem("vor").isEnabled() + " size " + App.button("Größe des Territoriums ändern").isEnabled()));
		return s.get();
	}

	private static void click(AbstractButton b) throws Exception {
		on(() -> b.doClick(0));
	}

	/**
	 * invokeAndWait makes each Swing change finish before the test goes on.
	 */
	private static void on(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
