import tdd.HamsterErwartungen;
import tdd.annotations.Test;
import tdd.controllers.TerritoryStateController;

public class ${TestName} extends BaseTest {
    public ${TestName}(TerritoryStateController territoryStateController) {
        super(territoryStateController);
    }

${Content}}
