/*
 * Builds the test-driven-development tooling around a host that supplies the compiler, program,
 * simulation and state managers. The constructor creates one instance of each model and hands the
 * same instances to several controllers. The testsuite controller and the test runner share the
 * testsuite container, the test classes directory and the territory state controller, and the
 * territory states object is shared by the territory state controller and the testsuite
 * controller. Callers set the directories with initialize and then use compile, save and start,
 * which forward to the controllers, while the getters expose the shared models and controllers to
 * the adapters and other callers.
 */
package tdd;

import java.io.File;

import tdd.controllers.TerritoryStateController;
import tdd.controllers.TestClassesController;
import tdd.controllers.TestRunner;
import tdd.controllers.TestsuiteController;
import tdd.interfaces.CompiledState;
import tdd.interfaces.ICompilerManager;
import tdd.interfaces.IProgramManager;
import tdd.interfaces.ISimulationManager;
import tdd.interfaces.IStateManager;
import tdd.interfaces.SimulationState;
import tdd.models.TerritoryStateContainer;
import tdd.models.TerritoryStates;
import tdd.models.TerritoryStatesDirectory;
import tdd.models.TestClassesDirectory;
import tdd.models.TestContentViewContainer;
import tdd.models.TestRunnerInformation;
import tdd.models.TestsuiteContainer;

public class TDDFramework {

    /**
     * These models are created by the field initializers, which run before the constructor body,
     * so they already exist when the controllers are built around them.
     */
    private TestsuiteContainer testsuiteContainer = new TestsuiteContainer();
    private TestContentViewContainer testContentViewContainer = new TestContentViewContainer();
    private TestRunnerInformation testRunnerInformation = new TestRunnerInformation();
    private TestClassesDirectory testClassesDirectory = new TestClassesDirectory();
    private TerritoryStates territoryStates = new TerritoryStates();
    private TerritoryStateContainer territoryStateContainer = new TerritoryStateContainer();
    /**
     * Passed only to the territory state controller; no getter exposes it.
     */
    private TerritoryStatesDirectory territoryStatesDirectory = new TerritoryStatesDirectory();

    private TestsuiteController testsuiteController;
    private TestRunner testRunner;
    private TestClassesController testClassesController;
    private TerritoryStateController territoryStateController;

    /**
     * The testsuite controller and the test runner share the compiler and program managers, the
     * simulation state and the compiled state; only the test runner gets the simulation manager.
     */
    public TDDFramework(
            ICompilerManager compilerManager,
            IProgramManager programManager,
            ISimulationManager simulationManager,
            SimulationState simulationState,
            IStateManager stateManager,
            CompiledState compiledState) {

        // The territory state controller has to be created first, because the two controllers
        // below receive it through getTerritoryStateController, which would still return null if
        // this assignment came later.
        this.territoryStateController = new TerritoryStateController(
                stateManager,
                this.territoryStateContainer,
                this.getTerritoryStates(),
                this.territoryStatesDirectory);

        this.testsuiteController = new TestsuiteController(
                compilerManager,
                programManager,
                this.getTestsuiteContainer(),
                this.getTestClassesDirectory(),
                this.getTestContentViewContainer(),
                this.getTerritoryStates(),
                this.getTerritoryStateController(),
                simulationState,
                compiledState);

        this.testRunner = new TestRunner(
                compilerManager,
                programManager,
                simulationManager,
                simulationState,
                stateManager,
                this.getTestsuiteContainer(),
                this.getTestRunnerInformation(),
                this.getTestClassesDirectory(),
                this.getTerritoryStateController(),
                compiledState);

        this.testClassesController = new TestClassesController(
                this.getTestClassesDirectory(),
                programManager,
                compilerManager);
    }

    public TestsuiteContainer getTestsuiteContainer() {
        return this.testsuiteContainer;
    }

    public TestContentViewContainer getTestContentViewContainer() {
        return this.testContentViewContainer;
    }

    public TestRunnerInformation getTestRunnerInformation() {
        return this.testRunnerInformation;
    }

    public TestClassesDirectory getTestClassesDirectory() {
        return this.testClassesDirectory;
    }

    public TerritoryStates getTerritoryStates() {
        return this.territoryStates;
    }

    public TerritoryStateContainer getTerritoryStateContainer() {
        return this.territoryStateContainer;
    }

    public TestsuiteController getTestsuiteController() {
        return this.testsuiteController;
    }

    public TestRunner getTestRunner() {
        return this.testRunner;
    }

    public TestClassesController getTestClassesController() {
        return this.testClassesController;
    }

    public TerritoryStateController getTerritoryStateController() {
        return this.territoryStateController;
    }

    /**
     * Compiles the test classes for the given program class and then the testsuite; if the test
     * classes fail, the testsuite step is skipped and false is returned, so true means both steps
     * succeeded.
     */
    public boolean compile(String programClassName) {
        boolean compiled = this.getTestClassesController().compileTestClasses(programClassName);
        if (compiled) {
            return this.getTestsuiteController().compileTestsuite();
        } else {
            return false;
        }
    }

    /**
     * Each directory goes to the one controller that takes it: test classes, root testsuite, then
     * territory states.
     */
    public void initialize(File testClassesDirectory, File rootTestsuiteDirectory, File territoryStateDirectory) {
        this.getTestClassesController().setTestClassesDirectory(testClassesDirectory);
        this.getTestsuiteController().initializeTestsuite(rootTestsuiteDirectory);
        this.getTerritoryStateController().setTerritoryStateDirectory(territoryStateDirectory);
    }

    public void save() {
        this.getTestsuiteController().saveTestsuite();
    }

    /**
     * Runs the testsuite held in the shared container; nothing happens if none is loaded, and the
     * request is dropped while an earlier run is still active.
     */
    public void start() {
        this.getTestRunner().start();
    }
}
