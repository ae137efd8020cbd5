/*
 * Runs test classes against the hamster simulation on a background thread and records each test
 * case's outcome in the shared TestRunnerInformation. A start call compiles the hamster program if
 * needed and then launches one AsyncTestRunner, unless one is already active. That thread loads
 * each test class and collects its Einrichtung and Test methods. For each test case it restores
 * the starting territory, builds a fresh test instance and hands a TestCaseRun to the simulation
 * manager. The thread then blocks until an observer reports that the simulation stopped, and the
 * run ends at the first recorded error.
 */
package tdd.controllers;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import tdd.annotations.DefaultThrowable;
import tdd.annotations.Einrichtung;
import tdd.errors.ErwartungError;
import tdd.interfaces.CompiledState;
import tdd.interfaces.ICompilerManager;
import tdd.interfaces.IHamsterProgram;
import tdd.interfaces.IProgramManager;
import tdd.interfaces.ISimulationManager;
import tdd.interfaces.IStateManager;
import tdd.interfaces.SimulationState;
import tdd.models.TerritoryState;
import tdd.models.Test;
import tdd.models.TestCaseRunInformation;
import tdd.models.TestClassesDirectory;
import tdd.models.TestRunnerInformation;
import tdd.models.Testsuite;
import tdd.models.TestsuiteContainer;

import util.Observer;
import util.Resources;

public class TestRunner {

    // Fields //

    private TestsuiteContainer testsuiteContainer;
    /**
     * Shared with TDDFramework, which exposes it; it is cleared when a run starts and filled by
     * TestCaseRun and by the catch in AsyncTestRunner.
     */
    private TestRunnerInformation testRunnerInformation;
    private ICompilerManager compilerManager;
    private IProgramManager programManager;
    private ISimulationManager simulationManager;
    private IStateManager stateManager;
    private SimulationState simulationState;
    private TestClassesDirectory testClassesDirectory;
    /**
     * The active background run, or null when there is none; it is only read or written while
     * holding the TestRunner lock, and the thread sets it back to null when it finishes.
     */
    private AsyncTestRunner asyncTestRunner;
    private TerritoryStateController territoryStateController;
    private CompiledState compiledState;

    // Constructors //


    public TestRunner(
            ICompilerManager compilerManager,
            IProgramManager programManager,
            ISimulationManager simulationManager,
            SimulationState simulationState,
            IStateManager stateManager,
            TestsuiteContainer testsuiteContainer,
            TestRunnerInformation information,
            TestClassesDirectory testClassesDirectory,
            TerritoryStateController territoryStateController,
            CompiledState compiledState) {
        this.compilerManager = compilerManager;
        this.programManager = programManager;
        this.simulationManager = simulationManager;
        this.simulationState = simulationState;
        this.stateManager = stateManager;
        this.testsuiteContainer = testsuiteContainer;
        this.testRunnerInformation = information;
        this.testClassesDirectory = testClassesDirectory;
        this.territoryStateController = territoryStateController;
        this.compiledState = compiledState;
    }


    // Properties //


    public ICompilerManager getCompilerManager() {
        return this.compilerManager;
    }

    public IProgramManager getProgramManager() {
        return this.programManager;
    }

    public ISimulationManager getSimulationManager() {
        return this.simulationManager;
    }

    public SimulationState getSimulationState() {
        return this.simulationState;
    }

    public IStateManager getStateManager() {
        return this.stateManager;
    }

    public TestsuiteContainer getTestsuiteContainer() {
        return this.testsuiteContainer;
    }

    public TestRunnerInformation getTestRunnerInformation() {
        return this.testRunnerInformation;
    }

    public TestClassesDirectory getTestClassesDirectory() {
        return this.testClassesDirectory;
    }

    public TerritoryStateController getTerritoryStateController() {
        return this.territoryStateController;
    }


    // Public Methods //


    public void start() {
        Testsuite testsuite = this.getTestsuiteContainer().getTestsuite();
        if (testsuite != null) {
            this.start(testsuite);
        }
    }

    public void start(Testsuite testsuite) {
        this.run(testsuite);
    }

    /**
     * Wraps the single test in a one-element array so it takes the same path as a whole testsuite.
     */
    public void start(Test test) {
        this.run(new Test[] { test });
    }


    // Private Methods //


    private void run(Testsuite testsuite) {
        this.run(testsuite.getAllTests());
    }

    private void run(Test[] tests) {
        // If the program is not marked compiled, it is compiled first and a dialog reports
        // success. After that the compiled state, not the compile result, decides whether any test
        // runs.
        if (!this.compiledState.isCompiled()) {
            boolean compiled = this.compilerManager.compile();
            if (compiled) {
                JOptionPane.showMessageDialog(
                        null,
                        Resources.getValue("compile.success"),
                        Resources.getValue("compile.title"),
                        JOptionPane.INFORMATION_MESSAGE);    // Show that last hamster program was compiled successfully
            }
        }

        if (this.compiledState.isCompiled()) {
            synchronized (this) {
                // Only one run at a time: a request made while an earlier AsyncTestRunner is
                // active is dropped, not queued. Results are cleared only when a new run actually
                // starts.
                if (this.asyncTestRunner == null) {
                    this.getTestRunnerInformation().clear();
                    this.asyncTestRunner = new AsyncTestRunner(tests, this.getSimulationState());
                    this.asyncTestRunner.start();
                }
            }
        }
    }


    // Private Classes //


    private class AsyncTestRunner extends Thread {
        private SimulationState simulationState;
        private Test[] tests;

        // Constructors //

        public AsyncTestRunner(Test[] tests, SimulationState simulationState) {
            this.tests = tests;
            this.simulationState = simulationState;
        }


        // Properties //


        public Test[] getTests() {
            return this.tests;
        }

        public SimulationState getSimulationState() {
            return this.simulationState;
        }


        // Public Methods //


        public void run() {
            // Starting territory, built once from the current state before any test class runs;
            // each test case starts from it, and it is restored at the end of an error-free run.
            TerritoryState territoryState = new TerritoryState(TestRunner.this.getStateManager().getTerritoryState());

            for (Test test : this.getTests()) {
                // The test class is loaded by name from three places: the testsuite's own
                // directory, the test classes directory and the program directory.
                Class<?> cls = TestRunner.this.getCompilerManager().loadClass(
                        new File[] {
                                test.getTestsuite().getDirectory(),
                                TestRunner.this.getTestClassesDirectory().getDirectory(),
                                TestRunner.this.getProgramManager().getProgramDirectory() },
                        test.getName());
                // A class that cannot be loaded stops the loop over all remaining tests, and no
                // result entry is recorded for it; the territory restore and hamster reload below
                // still run.
                if (cls == null) {
                    break;
                }

                TestRunner.this.getStateManager().resetHamsterTerritoryState();

                // Find all setup methods (Einrichtung) and test case methods (Test) in the test class
                List<EinrichtungMethod> setupMethods = new ArrayList<EinrichtungMethod>();
                List<TestMethod> testCaseMethods = new ArrayList<TestMethod>();
                // getDeclaredMethods returns methods in no set order and skips inherited ones, so
                // setup methods and cases run in whatever order it yields. A method carrying both
                // annotations lands in both lists.
                for (Method method : cls.getDeclaredMethods()) {
                    Annotation annotation = method.getAnnotation(Einrichtung.class);
                    if (annotation != null)
                        setupMethods.add(new EinrichtungMethod((Einrichtung)annotation, method));

                    annotation = method.getAnnotation(tdd.annotations.Test.class);
                    if (annotation != null)
                        testCaseMethods.add(new TestMethod((tdd.annotations.Test)annotation, method));
                }

                // Each case is reset to the starting snapshot first, so changes made by an earlier
                // case do not carry over into the next one.
                for (TestMethod testCaseMethod : testCaseMethods) {

                    // Reset territory state for test case again
                    TestRunner.this.getStateManager().setTerritoryState(territoryState);

                    // Sleep before test case is running
                    TestRunner.this.getSimulationManager().sleep();

                    // Create instance of the test class and run test case
                    try {
                        // A fresh instance is made for every case. The class needs a public
                        // constructor taking a TerritoryStateController; otherwise the exception
                        // is recorded as a failure below.
                        Object testInstance = cls
                                .getConstructor(TerritoryStateController.class)
                                .newInstance(TestRunner.this.getTerritoryStateController());

                        // Run the test case in the simulation
                        TestCaseRun testCaseRun = new TestCaseRun(
                                test,
                                setupMethods.toArray(new EinrichtungMethod[setupMethods.size()]),
                                testCaseMethod,
                                testInstance);
                        // The observer is registered before the simulation starts, so no state
                        // change from this case is missed.
                        this.getSimulationState().addObserver(this.simulationStateObserver);
                        TestRunner.this.getSimulationManager().run(testCaseRun);

                        // Wait for result. A short test case can end before this wait begins; its
                        // notify would then be lost, so the state is checked under the same lock.
                        synchronized (this) {
                            while (this.getSimulationState().isRunning())
                                this.wait();
                        }

                    } catch (Exception e) {
                        // A failure to build the instance or to start or wait on the simulation
                        // becomes an error entry for this case, and the run then stops at the
                        // error check below.
                        e.printStackTrace();
                        TestRunner.this.getTestRunnerInformation()
                                .add(test.getFullName(), testCaseMethod.getMethod().getName(), false)
                                .setError(new ErwartungError(e.toString(), null));
                    }

                    // Reached whether the case succeeded or failed, so observers do not pile up
                    // across cases.
                    this.getSimulationState().deleteObserver(this.simulationStateObserver);

                    // Exit on any error
                    if (TestRunner.this.getTestRunnerInformation().hasAnyError())
                        break;
                }
                // Exit on any error
                if (TestRunner.this.getTestRunnerInformation().hasAnyError())
                    break;
            }
            // Restore the initial territory state if no error occurred
            if (!TestRunner.this.getTestRunnerInformation().hasAnyError()) {
                TestRunner.this.getStateManager().setTerritoryState(territoryState);
            }
            // Load hamster for free moving
            TestRunner.this.getCompilerManager().loadAndSetNewHamster();

            // Clearing the field under the same lock that run checks lets the next start call
            // launch a new thread.
            synchronized (TestRunner.this) {
                // Reset test runner for next run
                TestRunner.this.asyncTestRunner = null;
            }
        }


        // Private Fields //


        private final Observer simulationStateObserver = new Observer() {
            // Called on every simulation state change, but it notifies only once the simulation
            // has stopped. It holds the same lock that the wait loop holds around its check, so
            // the notify cannot slip in between the check and the wait.
            @Override
            public void update() {
                // Wait until simulation has finished
                synchronized (AsyncTestRunner.this) {
                    if (!AsyncTestRunner.this.getSimulationState().isRunning())
                        AsyncTestRunner.this.notify();
                }
            }
        };
    }

    /**
     * Adapts one test case to IHamsterProgram so the simulation manager can run it; main runs
     * inside the simulation and writes the outcome into the result entry it creates.
     */
    private class TestCaseRun implements IHamsterProgram {

        private Test test;
        private EinrichtungMethod[] setupMethods;
        private TestMethod testCaseMethod;
        private Object testInstance;

        // Constructors //

        public TestCaseRun(Test test, EinrichtungMethod[] setupMethods, TestMethod testCaseMethod, Object testInstance) {
            this.test = test;
            this.setupMethods = setupMethods;
            this.testCaseMethod = testCaseMethod;
            this.testInstance = testInstance;
        }


        // Public Methods //


        public void main() {
            // The result entry is registered before anything runs, so a case that fails during
            // setup still has an entry to attach its error to.
            TestRunnerInformation testRunnerInformation = TestRunner.this.getTestRunnerInformation();

            // Add test case to test runner information
            TestCaseRunInformation testCaseRunInformation = testRunnerInformation.add(
                    this.test.getFullName(),
                    this.testCaseMethod.getMethod().getName(),
                    true);

            // Run setup methods and test case
            try {
                // Get methods by name to run
                Method runSetupMethod = this.testInstance.getClass().getMethod("runSetupMethod", new Class<?>[] { Method.class });
                // The test instance must offer public runSetupMethod(Method) and
                // runTestCaseMethod(Method); they are looked up on its class, so a superclass may
                // supply them.
                Method runTestCaseMethod = this.testInstance.getClass().getMethod("runTestCaseMethod", new Class<?>[] { Method.class });

                // Run setup methods
                for (AnnotationMethod<Einrichtung> setupMethod : this.setupMethods) {
                    // Every setup method runs before this case. A throw from any of them skips the
                    // remaining setup and the case itself and ends up in the catch blocks.
                    runSetupMethod.invoke(this.testInstance, setupMethod.getMethod());
                }

                // Run test method
                runTestCaseMethod.invoke(this.testInstance, this.testCaseMethod.getMethod());

                // Reaching this point means nothing was thrown, which is a pass only when no error
                // was expected; otherwise an ErwartungError naming the expected class is recorded.
                if (this.testCaseMethod.getAnnotation().erwarteFehler().equals(DefaultThrowable.class)) {
                    // Test was running without any error
                    testCaseRunInformation.setRunning(false);
                } else {
                    // Error was expected but no one was thrown
                    testCaseRunInformation.setError(new ErwartungError(
                            "Es wurde der Fehler " + this.testCaseMethod.getAnnotation().erwarteFehler().getName() + " erwartet",
                            null));
                }
                testCaseRunInformation.setRunning(false);

            } catch (InvocationTargetException e) {
                // The exception thrown through runSetupMethod or runTestCaseMethod is cast to
                // InvocationTargetException itself, so the test's own Throwable sits two levels
                // down.
                InvocationTargetException innerException = (InvocationTargetException)e.getTargetException();
                Throwable t = innerException.getTargetException();

                // Exact class match: with erwarteFehler set to IllegalStateException, throwing
                // IllegalStateException passes, while a subclass or any other Throwable is
                // recorded as an error using its toString. The same comparison applies to a throw
                // from a setup method.
                if (t.getClass().equals(this.testCaseMethod.getAnnotation().erwarteFehler())) {
                    // Expected error was thrown
                    testCaseRunInformation.setRunning(false);
                } else {
                    // Another/unexpected error was thrown
                    testCaseRunInformation.setError(new ErwartungError(t.toString(), null));
                }
            } catch (Exception e) {
                // Other reflection failures, such as the test class lacking runSetupMethod, become
                // an error on this case.
                e.printStackTrace();
                testCaseRunInformation.setError(new ErwartungError(e.toString(), null));
            }
        }
    }

    private class EinrichtungMethod extends AnnotationMethod<Einrichtung> {

        public EinrichtungMethod(Einrichtung annotation, Method method) {
            super(annotation, method);
        }

    }

    private class TestMethod extends AnnotationMethod<tdd.annotations.Test> {

        public TestMethod(tdd.annotations.Test annotation, Method method) {
            super(annotation, method);
        }

    }

    /**
     * Pairs an annotated method with its annotation instance; for TestMethod, the annotation
     * supplies erwarteFehler.
     */
    private class AnnotationMethod<TAnnotation extends Annotation> {
        private TAnnotation annotation;
        private Method method;

        // Constructors //

        public AnnotationMethod(TAnnotation annotation, Method method) {
            this.annotation = annotation;
            this.method = method;
        }


        // Properties //


        public TAnnotation getAnnotation() {
            return this.annotation;
        }

        public Method getMethod() {
            return this.method;
        }
    }
}
