/*
 * Keeps a tree of test suites that mirrors directories on disk, where each test is a serialized
 * TestContent stored in a file ending in ".test". Loading walks a directory recursively and builds
 * Testsuite and Test objects. Saving writes every test's content back to its file. Compiling turns
 * each test into Java source and hands it to the compiler manager together with a fixer that
 * rewrites statements the compiler rejects. Creating, moving or editing tests clears the shared
 * CompiledState flag, so a compile is needed again afterwards, and views for the four content
 * kinds are built through a class-to-factory map filled in by the constructor.
 */
package tdd.controllers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import tdd.interfaces.CompiledState;
import tdd.interfaces.ICompileErrorFixer;
import tdd.interfaces.ICompilerManager;
import tdd.interfaces.IProgramManager;
import tdd.interfaces.SimulationState;
import tdd.models.CustomTestContent;
import tdd.models.FinalStateTestContent;
import tdd.models.Template;
import tdd.models.TerritoryCheckpointTestContent;
import tdd.models.TerritorySequenceTestContent;
import tdd.models.TerritoryStates;
import tdd.models.Test;
import tdd.models.TestClassesDirectory;
import tdd.models.TestContent;
import tdd.models.TestContentViewContainer;
import tdd.models.Testsuite;
import tdd.models.TestsuiteContainer;
import tdd.templates.Templates;
import tdd.utils.Files;
import tdd.utils.JComponentFactory;
import tdd.utils.JComponentViewChooser;
import tdd.utils.Streams;
import tdd.views.CustomTestContentView;
import tdd.views.FinalStateTestContentView;
import tdd.views.TerritoryCheckpointTestContentView;
import tdd.views.TerritorySequenceTestContentView;

import util.Observer;

public class TestsuiteController {

    /**
     * Used both to build a test's file name and to recognise test files when loading; loadTest
     * strips it again to recover the test name.
     */
    public static final String TEST_FILE_SUFFIX = ".test";
    private ICompilerManager compilerManager;
    private IProgramManager programManager;

    private TestsuiteContainer testsuiteContainer;
    private TestClassesDirectory testClassesDirectory;
    private TestContentViewContainer testContentViewContainer;

    /**
     * Maps each TestContent class to the factory that builds its editor view; showTest looks up
     * the factory through this map.
     */
    private JComponentViewChooser viewChooser = new JComponentViewChooser();

    private TerritoryStates territoryStates;
    private TerritoryStateController territoryStateController;
    private SimulationState simulationState;
    /**
     * Shared flag that this controller sets to false whenever the suite on disk or in memory
     * changes, including edits reported by testContentObserver.
     */
    private CompiledState compiledState;

    public TestsuiteController(ICompilerManager compilerManager, IProgramManager programManager, TestsuiteContainer testsuiteContainer,
                               TestClassesDirectory testClassesDirectory, TestContentViewContainer testContentViewContainer,
                               TerritoryStates territoryStates, TerritoryStateController territoryStateController,
                               SimulationState simulationState, CompiledState compiledState) {
        this.compilerManager = compilerManager;
        this.programManager = programManager;
        this.testsuiteContainer = testsuiteContainer;
        this.testClassesDirectory = testClassesDirectory;
        this.testContentViewContainer = testContentViewContainer;

        this.territoryStates = territoryStates;
        this.territoryStateController = territoryStateController;
        this.simulationState = simulationState;
        this.compiledState = compiledState;

        // The factory fields are declared further down, but instance field initializers run before
        // the constructor body, so they are already non-null when registered here.
        viewChooser.map(CustomTestContent.class, customTestViewFactory);
        viewChooser.map(FinalStateTestContent.class, finalStateTestViewFactory);
        viewChooser.map(TerritorySequenceTestContent.class, territorySequenceTestViewFactory);
        viewChooser.map(TerritoryCheckpointTestContent.class, territoryCheckpointTestViewFactory);
    }

    public ICompilerManager getCompilerManager() {
        return compilerManager;
    }

    public IProgramManager getProgramManager() {
        return programManager;
    }

    public TestsuiteContainer getTestsuiteContainer() {
        return testsuiteContainer;
    }

    public TestClassesDirectory getTestClassesDirectory() {
        return testClassesDirectory;
    }

    public TestContentViewContainer getTestContentViewContainer() {
        return testContentViewContainer;
    }

    /**
     * Creates the root directory if it is missing, then fills the whole tree before handing it to
     * the container, so the container only ever receives a populated suite.
     */
    public void initializeTestsuite(File directory) {
        if (!directory.exists())
            directory.mkdirs();
        else
            directory.isDirectory();

        // The root has a null parent, and deleteTestsuite ignores suites without a parent, so the
        // root can never be deleted through this controller.
        Testsuite testsuite = new Testsuite(null, directory);
        loadTestsuite(testsuite);
        getTestsuiteContainer().setTestsuite(testsuite);
    }

    public void saveTestsuite() {
        saveTestsuite(getTestsuiteContainer().getTestsuite());
    }

    /**
     * Depth-first: nested suites are saved before this suite's own tests. A null suite, such as an
     * empty container, does nothing.
     */
    public void saveTestsuite(Testsuite testsuite) {
        if (testsuite == null)
            return;

        for (Testsuite t : testsuite.getTestsuites())
            saveTestsuite(t);

        for (Test t : testsuite.getTests())
            saveTest(t);
    }

    public boolean compileTestsuite() {
        Testsuite testsuite = getTestsuiteContainer().getTestsuite();

        if (testsuite != null)
            return compileTestsuite(testsuite);

        return false;
    }

    /**
     * Stops at the first failing suite or test, so later tests are not compiled at all; a suite
     * with no children counts as success.
     */
    public boolean compileTestsuite(Testsuite testsuite) {
        for (Testsuite subTestsuite : testsuite.getTestsuites())
            if (!compileTestsuite(subTestsuite))
                return false;

        for (Test test : testsuite.getTests())
            if (!compileTest(test))
                return false;

        return true;
    }

    /**
     * A path that is not a directory is skipped silently. File.listFiles gives no ordering
     * guarantee, so the order of suites and tests follows the file system.
     */
    public void loadTestsuite(Testsuite testsuite) {
        if (!testsuite.getDirectory().isDirectory())
            return;

        for (File file : testsuite.getDirectory().listFiles()) {
            if (file.isDirectory())
                loadTestsuite(new Testsuite(testsuite, file));
            else
                loadTest(testsuite, file);
        }
    }

    /**
     * The directory is renamed on disk first. If the target already exists or the rename fails,
     * the method returns and leaves the model untouched.
     */
    public void moveTestsuite(Testsuite destination, Testsuite testsuite) {
        File file = testsuite.getDirectory();
        File newFile = new File(destination.getDirectory(), testsuite.getDirectory().getName());
        if (newFile.exists() || !file.renameTo(newFile))
            return;

        // The old node is detached and the moved directory is reloaded from scratch, so objects
        // held from before the move no longer belong to the tree.
        if (testsuite.getTestsuite() != null)
            testsuite.getTestsuite().remove(testsuite);

        loadTestsuite(new Testsuite(destination, newFile));

        compiledState.setCompiled(false);
    }

    /**
     * A name already known to the parent is ignored. An existing directory with that name on disk
     * is reused rather than treated as an error.
     */
    public void createTestsuite(Testsuite parent, String name) {
        if (parent.existsTestsuite(name))
            return;

        File directory = new File(parent.getDirectory(), name);

        if ((directory.exists() || directory.mkdir())) {
            new Testsuite(parent, directory);
        }
    }

    /**
     * Only suites that have a parent are deleted, and the directory is removed from disk before
     * the node is removed from the model.
     */
    public void deleteTestsuite(Testsuite testsuite) {
        Testsuite parent = testsuite.getTestsuite();

        if (parent != null) {
            Files.delete(testsuite.getDirectory());
            parent.remove(testsuite);
        }
    }

    /**
     * The observer is attached before anything else, so later edits to the content clear the
     * compiled flag. The new test is written to disk at once and then opened in the view.
     */
    public void createTest(Testsuite parent, String name, TestContent content) {
        if (parent.existsTest(name))
            return;

        content.addObserver(testContentObserver);

        Test test = new Test(parent, name, content);
        saveTest(test);
        compiledState.setCompiled(false);

        showTest(test);
    }

    /**
     * The file is renamed first and the model is only changed if that succeeds. The test is
     * reloaded from its new file, which creates a new Test object, so the view that may still show
     * the old object is cleared.
     */
    public void moveTest(Testsuite destination, Test test) {
        File file = new File(test.getTestsuite().getDirectory(), test.getName() + TEST_FILE_SUFFIX);
        File newFile = new File(destination.getDirectory(), test.getName() + TEST_FILE_SUFFIX);
        if (newFile.exists() || !file.renameTo(newFile))
            return;

        test.getTestsuite().remove(test);

        loadTest(destination, newFile);

        compiledState.setCompiled(false);
        getTestContentViewContainer().setTestContentView(null);
    }

    public void createCustomTest(Testsuite parent, String name) {
        createTest(parent, name, new CustomTestContent());
    }

    public void createFinalStateTest(Testsuite parent, String name) {
        createTest(parent, name, new FinalStateTestContent());
    }

    public void createTerritorySequenceTest(Testsuite parent, String name) {
        createTest(parent, name, new TerritorySequenceTestContent());
    }

    public void createTerritoryCheckpointTest(Testsuite parent, String name) {
        createTest(parent, name, new TerritoryCheckpointTestContent());
    }

    public void saveTest(Test test) {
        storeTest(test);
    }

    /**
     * The generated source gets the test's name as its class name and is placed in the suite's
     * directory. It is compiled against the compiled test classes and the program directory. An
     * IOException while creating the file object is reported as a failed compile.
     */
    public boolean compileTest(Test test) {
        try {
            String source = test.generateCode();
            String className = test.getName();
            File directory = test.getTestsuite().getDirectory();
            JavaFileObject javaFileObject = getCompilerManager().createJavaFileObject(source, className, directory);
            return getCompilerManager().compile(javaFileObject,
                    new File[] { getTestClassesDirectory().getDirectory(), getProgramManager().getProgramDirectory() },
                    new ICompileErrorFixer() {
                        @Override
                        public JavaFileObject fix(List<Diagnostic<? extends JavaFileObject>> diagnostics, JavaFileObject javaFileObject) {
                            if (diagnostics.size() > 0) {
                                // Only the first diagnostic is handled on each call, whatever else
                                // the list holds.
                                Diagnostic<?> diagnostic = diagnostics.get(0);

                                try {
                                    CharSequence charSource = javaFileObject.getCharContent(true);

                                    if (charSource == null)
                                        return null;

                                    String source = charSource.toString();

                                    // Unresolvable call: replace the statement with an assertion built from the template
                                    if (Objects.equals("compiler.err.cant.apply.symbols", diagnostic.getCode())
                                            || Objects.equals("compiler.err.cant.resolve.location.args", diagnostic.getCode())
                                            || Objects.equals("compiler.err.cant.resolve.location", diagnostic.getCode())) {

                                        // The offending statement runs from just after the nearest
                                        // ';', '{' or '}' before the error to the nearest boundary
                                        // after it. Example: in "a(); foo(x); b();" with the error
                                        // at 5, startIndex is 3 (the ';' after a()), endIndex is
                                        // 11, and "foo(x);" is replaced by the template's output.
                                        int diagnosticStartIndex = (int) diagnostic.getStartPosition();

                                        int startIndexFromSemicolon = source.substring(0, diagnosticStartIndex).lastIndexOf(';');
                                        int startIndexFromOpenCurlyBrace = source.substring(0, diagnosticStartIndex).lastIndexOf('{');
                                        int startIndexFromCloseCurlyBrace = source.substring(0, diagnosticStartIndex).lastIndexOf('}');

                                        // The largest of the three backward indexes wins, which is
                                        // the boundary closest to the error; -1 means none was
                                        // found.
                                        int startIndex = startIndexFromSemicolon;

                                        if (startIndexFromOpenCurlyBrace > startIndex)
                                            startIndex = startIndexFromOpenCurlyBrace;

                                        if (startIndexFromCloseCurlyBrace > startIndex)
                                            startIndex = startIndexFromCloseCurlyBrace;

                                        int endIndexFromSemicolon = source.indexOf(';', diagnosticStartIndex);
                                        // The extra -1 makes the end stop just before an opening
                                        // brace, so the brace stays in the rest of the source.
                                        // "Not found" becomes -2 here, and the > 0 test below
                                        // screens it out.
                                        int endIndexFromOpenCurlyBrace = source.indexOf('{', diagnosticStartIndex) - 1;
                                        int endIndexFromCloseCurlyBrace = source.indexOf('}', diagnosticStartIndex);

                                        int endIndex = endIndexFromSemicolon;

                                        // The smallest positive forward index is taken as the end,
                                        // with the semicolon as the first candidate.
                                        if (endIndexFromOpenCurlyBrace > 0
                                                && (endIndex < 0 || endIndex > endIndexFromOpenCurlyBrace))
                                            endIndex = endIndexFromOpenCurlyBrace;

                                        if (endIndexFromCloseCurlyBrace > 0
                                                && (endIndex < 0 || endIndex > endIndexFromCloseCurlyBrace))
                                            endIndex = endIndexFromCloseCurlyBrace;

                                        // If no boundary exists on either side, the statement
                                        // cannot be isolated and the fixer gives up with null.
                                        if (endIndex >= 0
                                                && startIndex >= 0) {

                                            // Keeps the source up to and including the boundary
                                            // before the statement. The call text runs from the
                                            // error position through the closing boundary
                                            // character.
                                            String newSource = source.substring(0, startIndex + 1);
                                            String methodCall = source.substring(diagnosticStartIndex, endIndex + 1);
                                            // Double quotes in the call are backslash-escaped
                                            // before the text is placed into the template's
                                            // MethodCall slot.
                                            methodCall = methodCall.replace("\"", "\\\"");

                                            Template methodCallAssert = Templates.create(Streams.fromResources("tdd/templates/MethodCallAssert.tpl"));
                                            methodCallAssert.set("MethodCall", methodCall);

                                            newSource += methodCallAssert.compile();
                                            // Appends everything after the end boundary, so only
                                            // the isolated statement is replaced.
                                            newSource += source.substring(endIndex + 1, source.length());

                                            return getCompilerManager().createJavaFileObject(newSource, className, directory);
                                        }
                                        return null;
                                    } else if (Objects.equals("compiler.err.unreachable.stmt", diagnostic.getCode())) {
                                        // Cut the unreachable statement out of the source
                                        int diagnosticStartIndex = (int) diagnostic.getStartPosition();
                                        // Removes exactly the span the compiler reported as
                                        // unreachable, using the diagnostic's character offsets
                                        // into the source.
                                        int diagnosticEndIndex = (int) diagnostic.getEndPosition();

                                        String newSource = source.substring(0, diagnosticStartIndex);
                                        newSource += source.substring(diagnosticEndIndex, source.length());

                                        return getCompilerManager().createJavaFileObject(newSource, className, directory);
                                    }
                                    // Any other error code cannot be repaired, so the fixer
                                    // returns null.
                                    return null;
                                } catch (IOException e) {
                                    // An I/O failure while reading the source also makes the fixer
                                    // give up.
                                    e.printStackTrace();

                                    return null;
                                }
                            }

                            return javaFileObject;
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Tests without a parent are ignored. The view is cleared before the file and node are
     * removed, whichever test it was showing.
     */
    public void deleteTest(Test test) {
        Testsuite parent = test.getTestsuite();
        if (parent != null) {
            getTestContentViewContainer().setTestContentView(null);
            Files.delete(new File(parent.getDirectory(), test.getName() + TEST_FILE_SUFFIX));
            parent.remove(test);
        }
    }

    public void showTest(Test test) {
        // The chooser selects the factory registered for the content's class; each factory returns
        // null for content of another type.
        getTestContentViewContainer().setTestContentView(viewChooser.create(test.getTestContent()));
    }

    /**
     * Overwrites the test's file with the serialized content. Any failure is printed and shown in
     * an error dialog rather than thrown, so callers such as saveTestsuite keep going with the
     * next test.
     */
    private void storeTest(Test test) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            File file = new File(test.getTestsuite().getDirectory(), test.getName() + TEST_FILE_SUFFIX);
            fos = new FileOutputStream(file);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(test.getTestContent());
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
        } finally {
            // The object stream is closed before the file stream, and errors on close are ignored
            // so that both closes are attempted.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void loadTest(Testsuite testsuite, File file) {
        // Files without the suffix, such as other files in a suite directory, are skipped.
        if (!file.getAbsolutePath().endsWith(TEST_FILE_SUFFIX))
            return;

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            // A file whose object is not a TestContent fails the cast. That exception is caught
            // below and shown in a dialog, and no Test is created for it.
            TestContent content = (TestContent) ois.readObject();

            String name = file.getName();
            // Strips the suffix to get the test name, e.g. "Walk.test" becomes "Walk".
            name = name.substring(0, name.length() - TEST_FILE_SUFFIX.length());
            new Test(testsuite, name, content);

            // Loaded content gets the same observer as newly created content, so editing either
            // kind clears the compiled flag.
            content.addObserver(testContentObserver);
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, e.toString(), null, JOptionPane.ERROR_MESSAGE);
        } finally {
            if (ois != null)
                try {
                    ois.close();
                } catch (Exception e) {
                }
            if (fis != null)
                try {
                    fis.close();
                } catch (Exception e) {
                }
        }
    }

    /**
     * Shared by every test content; any reported change means the compiled classes no longer match
     * the tests.
     */
    private final Observer testContentObserver = new Observer() {
        @Override
        public void update() {
            compiledState.setCompiled(false);
        }
    };

    /**
     * Each factory checks the content type itself and returns null for anything else rather than
     * failing on the cast.
     */
    private final JComponentFactory customTestViewFactory = new JComponentFactory() {
        @Override
        public JComponent create(Object value) {
            if (!(value instanceof CustomTestContent))
                return null;

            return new CustomTestContentView((CustomTestContent) value);
        }
    };

    private final JComponentFactory finalStateTestViewFactory = new JComponentFactory() {
        @Override
        public JComponent create(Object value) {
            if (!(value instanceof FinalStateTestContent))
                return null;

            // Final-state views get the territory states and their controller, while the sequence
            // and checkpoint views below also get the simulation state.
            return new FinalStateTestContentView((FinalStateTestContent) value, territoryStates, territoryStateController);
        }
    };

    private final JComponentFactory territorySequenceTestViewFactory = new JComponentFactory() {
        @Override
        public JComponent create(Object value) {
            if (!(value instanceof TerritorySequenceTestContent))
                return null;

            return new TerritorySequenceTestContentView((TerritorySequenceTestContent) value, territoryStates, territoryStateController, simulationState);
        }
    };

    private final JComponentFactory territoryCheckpointTestViewFactory = new JComponentFactory() {
        @Override
        public JComponent create(Object value) {
            if (!(value instanceof TerritoryCheckpointTestContent))
                return null;

            return new TerritoryCheckpointTestContentView((TerritoryCheckpointTestContent) value, territoryStates, territoryStateController, simulationState);
        }
    };

}
