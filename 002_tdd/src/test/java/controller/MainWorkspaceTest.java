package controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import testutil.App;
import testutil.Dialogs;

/**
 * A start whose workspace cannot be loaded says so and ends. It needs a JVM where the application
 * has not started yet (each test class gets its own, see the pom).
 */
class MainWorkspaceTest {

	@Test
	@SuppressWarnings("removal")
	void aWorkspaceThatIsAFileIsReportedAndEndsTheStart() throws Exception {
		File file = File.createTempFile("workspace", ".txt");
		String[] message = new String[1];
		Thread answer = Dialogs.whenShown(dialog -> {
			message[0] = Dialogs.message(dialog);
			Dialogs.click(dialog, "OK");
		});
		List<Integer> exits = App.trapExits();
		try {
			assertThrows(SecurityException.class, () -> Main.main(new String[] { file.getPath() }));
		} finally {
			System.setSecurityManager(null);
		}
		answer.join(20000);
		assertEquals("Arbeitsmappe kann nicht geladen werden", message[0]);
		assertEquals(List.of(1), exits);
	}
}
