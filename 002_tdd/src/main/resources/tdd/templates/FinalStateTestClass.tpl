import tdd.annotations.Test;
import tdd.controllers.TerritoryStateController;

public class ${TestName} extends BaseTest {
    public ${TestName}(TerritoryStateController territoryStateController) {
        super(territoryStateController);
    }

    @Test
    public void testeEndTerritorium() {
        ladeTerritorium("${StartStateFile}");
        ${MethodCall};
        erwarteTerritoriumGleich("${EndStateFile}");
    }
}
