/*
 * Runs the TDD framework inside the started simulator. It puts 001_part's HamsterProgram into the
 * editor and records four territory states S0 to S3 once. Each test then builds suites through the
 * TestsuiteController, fills their contents, compiles and runs them, and checks the generated
 * sources, the compile outcome and the recorded run results. The framework, controllers and
 * territory are static and shared, and deleteTests removes every suite after each test, so each
 * test starts without suites. Runs go through run, which compiles first when needed, starts on the
 * Swing thread, and polls for the runner thread to end before reading the TestCaseRunInformation.
 */
package tdd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import controller.TDDFrameworkContainer;
import controller.program.CompileManager;
import controller.simulation.SimulationManager;
import controller.territory.TerritoryManager;
import model.Territorium;
import tdd.controllers.TerritoryStateController;
import tdd.controllers.TestsuiteController;
import tdd.errors.KeinTerritoriumErwartetError;
import tdd.errors.TerritoriumErreichtErwartungError;
import tdd.models.*;
import testutil.App;
import testutil.Dialogs;
import util.Resources;
import view.Editor;
import view.SimulatorFrame;

/**
 * Generates, compiles and runs tests in the running application on 001_part's HamsterProgram. The
 * territory is one row of four tiles; state "Sn" has the hamster on column n, facing east.
 */
class TDDFrameworkTest {

	/**
	 * Shared by all tests and set once in startWith001PartProgram.
	 */
	private static SimulatorFrame frame;
	private static TDDFramework tdd;
	private static TestsuiteController suites;
	private static TerritoryStateController states;
	private static Territorium territorium;

	@BeforeAll
	static void startWith001PartProgram() throws Exception {
		frame = App.start();
		tdd = TDDFrameworkContainer.getTDDFramework();
		suites = tdd.getTestsuiteController();
		states = tdd.getTerritoryStateController();
		territorium = TerritoryManager.getTerritoryManager().getTerritorium();
		SimulationManager.getSimulationManager().setSpeed(100);
		// The 001_part program text goes into the editor, so the generated BaseTest, which extends
		// HamsterProgram, compiles against it.
		String program = read("HamsterProgram.java");
		SwingUtilities.invokeAndWait(() -> Dialogs.find(frame.getContentPane(), Editor.class).get(0).setText(program));
		// One row of four tiles with nothing on them. The hamster is placed on each column in turn
		// and the state saved, so S0 is column 0 and S3 the last tile before the border.
		territorium.setSize(1, 4);
		territorium.clear();
		for (int column = 0; column < 4; column++) {
			territorium.setHamsterOnTile(0, column);
			states.saveTerritoryState("S" + column);
		}
	}

	@AfterEach
	void deleteTests() throws Exception {
		// Every suite under the root is deleted on the Swing thread.
		SwingUtilities.invokeAndWait(() -> {
			for (Testsuite suite : tdd.getTestsuiteContainer().getTestsuite().getTestsuites()) {
				suites.deleteTestsuite(suite);
			}
		});
	}

	@Test
	void fourTestKindsGiveCompilableJavaInTheShapeOf001Part() throws Exception {
		// One suite holding two custom tests, a final-state test, a sequence test and a checkpoint
		// test, read back below in creation order.
		Testsuite suite = suite("erzeugt");
		SwingUtilities.invokeAndWait(() -> {
			suites.createCustomTest(suite, "TesteZaehleKoerner");
			suites.createFinalStateTest(suite, "DreiKachelnBisMauer");
			suites.createTerritorySequenceTest(suite, "Folge");
			suites.createTerritoryCheckpointTest(suite, "Punkte");
			suites.createCustomTest(suite, "Vorgabe");
		});
		tdd.models.Test[] tests = suite.getTests();
		String zaehle = withoutComments(read("TesteZaehleKoerner.java"));
		((CustomTestContent) tests[0].getTestContent()).setUserCode(zaehle.substring(zaehle.indexOf("    @Test"), zaehle.lastIndexOf('}')));
		FinalStateTestContent finalState = (FinalStateTestContent) tests[1].getTestContent();
		// Start and end states are given as these file names so that the generated code can equal
		// the comment-free DreiKachelnBisMauer.java checked below.
		finalState.setStartStateFilename("tests laufeBisMauer DreiKachelnBisMauer 1");
		finalState.setMethodCall("laufeBisMauer()");
		finalState.setEndStateFilename("tests laufeBisMauer DreiKachelnBisMauer 2");
		fill(tests[2], "laufeBisMauer()", "S1");
		fill(tests[3], "laufeBisMauer()", "S1", "S2");

		assertEquals(zaehle, tests[0].generateCode());
		assertEquals(withoutComments(read("DreiKachelnBisMauer.java")), tests[1].generateCode());

		// Kompilieren writes BaseTest into the program folder and compiles it and every test.
		File program = tdd.getTestClassesDirectory().getDirectory();
		// BaseTest is deleted first, so finding both files afterwards shows the compile wrote and
		// compiled them anew.
		new File(program, "BaseTest.java").delete();
		new File(program, "BaseTest.class").delete();
		String[] message = new String[1];
		// The success message comes as a dialog, whose text this thread takes before pressing OK.
		// The compile button is clicked through invokeLater, so the test thread is free while the
		// dialog is open; join waits at most 20 seconds.
		Thread answer = Dialogs.whenShown(dialog -> {
			message[0] = Dialogs.message(dialog);
			Dialogs.click(dialog, "OK");
		});
		SwingUtilities.invokeLater(button("toolbar.compile.tooltip")::doClick);
		answer.join(20000);
		assertEquals(Resources.getValue("compile.success"), message[0]);
		assertTrue(Files.readString(new File(program, "BaseTest.java").toPath()).contains("public class BaseTest extends HamsterProgram {"));
		assertTrue(new File(program, "BaseTest.class").isFile());
		// Every test, including the untouched Vorgabe, must have a class file and a source file
		// equal to its generated code.
		for (tdd.models.Test test : tests) {
			assertTrue(new File(suite.getDirectory(), test.getName() + ".class").isFile(), test.getName());
			assertEquals(test.generateCode(), source(test), "compiled as generated, without a fix");
		}
	}

	@Test
	void callsTheProgramDoesNotHaveCompileAndFailWhenRun() throws Exception {
		states.setCurrentTerritoryState("S0");
		Testsuite suite = suite("fixer");
		// dreheUm is a call that the program does not provide, and erwarteSpalteGleich comes after
		// it.
		tdd.models.Test missing = custom(suite, "Fehlt", "@Test void teste() { vor(); dreheUm(); erwarteSpalteGleich(1); }\n");
		// Three more calls that cannot compile as written: a wrong argument count, an unknown
		// name, and a call with a string argument.
		tdd.models.Test others = custom(suite, "Andere", "@Test void falscheArgumente() { erwarteReiheGleich(1, 2, 3); }\n"
				+ "@Test void unbekannt() { int n = anzahl; }\n@Test void mitText() { geheZu(\"Ziel\"); }\n");

		// Compiling shows no error dialog, because each bad statement is replaced by a throw of
		// MethodenAufrufErwartungError carrying the statement's text. A statement after such a
		// throw would be unreachable, so it is dropped.
		assertNull(compileErrors());
		String fixed = source(missing);
		assertTrue(fixed.contains("vor();throw new tdd.errors.MethodenAufrufErwartungError(\"dreheUm();\");"), fixed);
		assertFalse(fixed.contains("erwarteSpalteGleich"), "the unreachable statement is cut");
		// The quotes around Ziel appear escaped inside the written string literal, hence the
		// backslashes in the expected text.
		for (String call : new String[] { "erwarteReiheGleich(1, 2, 3);", "anzahl;", "geheZu(\\\"Ziel\\\");" }) {
			assertTrue(source(others).contains("{throw new tdd.errors.MethodenAufrufErwartungError(\"" + call + "\");"), call);
		}
		// Running the mended test fails at the replaced call.
		String error = error(missing);
		assertTrue(error.startsWith("Der Aufruf von dreheUm()"), error);

		((CustomTestContent) others.getTestContent()).setUserCode("@Test void syntaxfehler() { vor() }\n");
		// A missing semicolon cannot be mended: compileErrors returns the error dialog's text, and
		// the program is left not compiled.
		assertNotNull(compileErrors(), "an error the fixer cannot mend is shown");
		assertFalse(CompileManager.getCompileManager().getCompiledState().isCompiled());
	}

	@Test
	void allTestsButtonRunsEveryCaseFromTheTerritoryAsItWasAndRestoresIt() throws Exception {
		// Both cases need S0 as their start: einmal expects column 1 after one vor and zweimal
		// column 2 after two, so a case starting where the other left off would fail.
		states.setCurrentTerritoryState("S0");
		custom(suite("alle"), "Laufen", "@Test void einmal() { vor(); erwarteSpalteGleich(1); }\n"
				+ "@Test void zweimal() { vor(); vor(); erwarteSpalteGleich(2); }\n");

		// The toolbar's run-all button, found by its tooltip, runs every suite.
		TestCaseRunInformation[] runs = run(button("toolbar.runAllTestsButton.tooltip")::doClick);

		assertEquals(2, runs.length);
		for (TestCaseRunInformation info : runs) {
			assertEquals("tests.alle.Laufen", info.getTest());
			assertNull(info.getError(), info.getTestCase());
		}
		// After the run the territory must equal S0 again.
		HamsterErwartungen.erwarteGleich(states.getTerritoryState("S0"), territorium);
	}

	@Test
	void firstErrorStopsTheRunAndIsRecordedWithItsMessage() throws Exception {
		states.setCurrentTerritoryState("S0");
		Testsuite suite = suite("fehler");
		// From S0 one vor gives column 1, so Falsch fails; Richtig expects 2 and passes from
		// column 1.
		custom(suite, "Falsch", "@Test void teste() { vor(); erwarteSpalteGleich(3); }\n");
		tdd.models.Test later = custom(suite, "Richtig", "@Test void teste() { vor(); erwarteSpalteGleich(2); }\n");

		// Runs the whole suite. The failing case stops it, so Richtig never runs.
		TestCaseRunInformation[] runs = run(() -> tdd.getTestRunner().start(suite));

		assertEquals(1, runs.length, "the test after the error does not run");
		assertEquals("tests.fehler.Falsch", runs[0].getTest());
		assertEquals("Es wurde eine Position in der Spalte 3 erwartet. Die Position ist aber in Spalte 1.", runs[0].getError().getMessage());
		assertEquals(1, territorium.getHamsterCol(), "the shown territory stays as the failing case left it");

		// Run alone, Richtig starts from column 1, moves to 2 and passes, yet afterwards the
		// hamster is on column 1 again. A passing run restores the territory, while the failing
		// run above left it.
		assertNull(error(later), "one test starts from the territory as it is shown");
		assertEquals(1, territorium.getHamsterCol());

		// The field initializer throws on a negative array size, so the instance cannot be
		// created; the recorded message is the reflective wrapper's class name.
		String failed = error(custom(suite, "OhneInstanz", "int[] feld = new int[-1];\n@Test void teste() { }\n"));
		assertEquals("java.lang.reflect.InvocationTargetException", failed, "a test class that cannot be created fails");
	}

	@Test
	void territorySequenceTestMustMeetEveryRecordedStateInTurn() throws Exception {
		// Four sequence tests, each starting from S0, are filled with the call and the states that
		// must be met in turn.
		Testsuite suite = suite("folge");
		SwingUtilities.invokeAndWait(() -> {
			for (String name : new String[] { "Genau", "ZuKurz", "ZuWeit", "Anders" }) {
				suites.createTerritorySequenceTest(suite, name);
			}
		});
		// Genau: laufeBisMauer meets S1, S2 and S3 in order. ZuKurz: vor stops at S1, so S2 is
		// never reached. ZuWeit: the walk goes past the last recorded state S2 on to S3. Anders:
		// rechtsUm turns the hamster on column 0, giving a state unlike S1.
		fill(suite.getTest(0), "laufeBisMauer()", "S1", "S2", "S3");
		fill(suite.getTest(1), "vor()", "S1", "S2");
		fill(suite.getTest(2), "laufeBisMauer()", "S1", "S2");
		fill(suite.getTest(3), "rechtsUm()", "S1");

		assertNull(error(suite.getTest(0)));
		assertEquals(TerritoriumErreichtErwartungError.FORMAT, error(suite.getTest(1)));
		assertEquals(KeinTerritoriumErwartetError.FORMAT, error(suite.getTest(2)));
		assertTrue(error(suite.getTest(3)).startsWith("Es wurde ein anderes Territorium erwartet."));
	}

	@Test
	void territoryCheckpointTestMustReachCheckpointsInOrderAndNoBlacklistedState() throws Exception {
		Testsuite suite = suite("punkte");
		SwingUtilities.invokeAndWait(() -> {
			for (String name : new String[] { "Erreicht", "NichtErreicht", "Reihenfolge", "Blacklist" }) {
				suites.createTerritoryCheckpointTest(suite, name);
			}
		});
		// Erreicht: S2 is met on the way to the wall. NichtErreicht: vor stops at S1. Reihenfolge:
		// S1 comes before S2 on the walk and is not met again after S2. Blacklist: S1 is met, but
		// the walk also reaches the blacklisted S3.
		fill(suite.getTest(0), "laufeBisMauer()", "S2");
		fill(suite.getTest(1), "vor()", "S2");
		fill(suite.getTest(2), "laufeBisMauer()", "S2", "S1");
		fill(suite.getTest(3), "laufeBisMauer()", "S1");
		((TerritoryCheckpointTestContent) suite.getTest(3).getTestContent()).getBlacklist().add(states.getTerritoryState("S3"));

		assertNull(error(suite.getTest(0)));
		assertEquals(TerritoriumErreichtErwartungError.FORMAT, error(suite.getTest(1)));
		assertEquals(TerritoriumErreichtErwartungError.FORMAT, error(suite.getTest(2)));
		assertEquals("Das Territorium S3 ist auf der Blackliste.", error(suite.getTest(3)));
	}

	// Helpers //

	private static String read(String file) throws Exception {
		// The path is relative to the working directory, which must sit beside 001_part for
		// ../001_part to resolve.
		return Files.readString(Path.of("../001_part/src/main/java", file));
	}

	/** The files of 001_part carry comments that a generated test has not. */
	private static String withoutComments(String source) {
		return source.replaceAll("(?m)^[ \t]*(/\\*\\*|\\*|//).*\n", "");
	}

	private static String source(tdd.models.Test test) throws Exception {
		// A test's written source lies in its suite's directory, under the test's name.
		return Files.readString(new File(test.getTestsuite().getDirectory(), test.getName() + ".java").toPath());
	}

	private static AbstractButton button(String tooltipKey) {
		// The first button whose tooltip equals the resource text; get throws when none matches.
		return Dialogs.find(frame.getContentPane(), AbstractButton.class).stream()
				.filter(b -> Resources.getValue(tooltipKey).equals(b.getToolTipText())).findFirst().get();
	}

	private static Testsuite suite(String name) throws Exception {
		// The new suite is taken as the root's last child, which relies on creation appending it.
		Testsuite root = tdd.getTestsuiteContainer().getTestsuite();
		SwingUtilities.invokeAndWait(() -> suites.createTestsuite(root, name));
		return root.getTestsuite(root.getNumberOfTestsuites() - 1);
	}

	private static tdd.models.Test custom(Testsuite suite, String name, String code) throws Exception {
		// As with suites, the new test is taken as the last one in its suite.
		SwingUtilities.invokeAndWait(() -> suites.createCustomTest(suite, name));
		tdd.models.Test test = suite.getTest(suite.getNumberOfTests() - 1);
		((CustomTestContent) test.getTestContent()).setUserCode(code);
		return test;
	}

	/** Start state S0, the call, and the territory sequence or checkpoints. */
	private static void fill(tdd.models.Test test, String call, String... names) {
		// Sequence and checkpoint contents both get S0 as start, the call, and the named states in
		// order. Any other content kind fails the cast.
		TerritoryStates list;
		if (test.getTestContent() instanceof TerritorySequenceTestContent content) {
			content.setStartTerritory("S0");
			content.setMethodCall(call);
			list = content.getTerritoryStates();
		} else {
			TerritoryCheckpointTestContent content = (TerritoryCheckpointTestContent) test.getTestContent();
			content.setStartTerritory("S0");
			content.setMethodCall(call);
			list = content.getTerritoryStates();
		}
		for (String name : names) {
			list.add(states.getTerritoryState(name));
		}
	}

	/** Compiles as Kompilieren does, without its success message; answers an error dialog and returns its text (null if none). */
	private static String compileErrors() throws Exception {
		// The answering thread waits for an error dialog, and on success compileAndReload(false)
		// shows none, so a dialog must appear exactly when compiling fails. The thread is
		// interrupted so it does not go on waiting into later steps.
		String[] shown = new String[1];
		Thread answer = Dialogs.whenShown(dialog -> {
			shown[0] = Dialogs.message(dialog);
			Dialogs.click(dialog, "OK");
		});
		boolean compiled = CompileManager.getCompileManager().compileAndReload(false);
		answer.interrupt();
		assertEquals(shown[0] == null, compiled);
		return shown[0];
	}

	/** Compiles where needed (so no dialog shows), starts the run on the Swing thread and waits for its end. */
	private static TestCaseRunInformation[] run(Runnable start) throws Exception {
		// A compile error fails the test here, before the run starts.
		if (!CompileManager.getCompileManager().getCompiledState().isCompiled()) {
			assertNull(compileErrors());
		}
		SwingUtilities.invokeAndWait(start);
		// Polls every 20 ms, for at most 20 seconds, while any thread whose class name ends in
		// $AsyncTestRunner is alive.
		for (long end = System.currentTimeMillis() + 20000; runnerAlive(); Thread.sleep(20)) {
			assertTrue(System.currentTimeMillis() < end, "the test run did not end");
		}
		return tdd.getTestRunnerInformation().getTestCaseRunInformations();
	}

	private static boolean runnerAlive() {
		// Searches all live threads by their class name, not by thread name.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getClass().getName().endsWith("$AsyncTestRunner"));
	}

	/** Runs the one test; its error message, or null when it passed. */
	private static String error(tdd.models.Test test) throws Exception {
		TestCaseRunInformation[] runs = run(() -> tdd.getTestRunner().start(test));
		// Starting a single test must record exactly one case.
		assertEquals(1, runs.length);
		return runs[0].getError() == null ? null : runs[0].getError().getMessage();
	}
}
