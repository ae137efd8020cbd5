import tdd.annotations.Test;
import tdd.controllers.TerritoryStateController;
import tdd.errors.KeinTerritoriumErwartetError;
import tdd.errors.TerritoriumErreichtErwartungError;
import util.Observer;

public class ${TestName} extends BaseTest implements Observer {
    private String[] territorien = new String[${TerritoriesLength}];
    private int naechstesTerritorium = 0;

    public ${TestName}(TerritoryStateController territoryStateController) {
        super(territoryStateController);
${InitializeTerritories}    }

    @Test
    public void testeTerritoriumFolge() {
        ladeTerritorium("${StartStateFile}");
        addObserver(this);
        try {
            ${MethodCall};
        } finally {
            deleteObserver(this);
        }
        if (naechstesTerritorium < territorien.length) {
            throw new TerritoriumErreichtErwartungError();
        }
    }

    @Override
    public void update() {
        if (naechstesTerritorium >= territorien.length) {
            throw new KeinTerritoriumErwartetError();
        }
        erwarteTerritoriumGleich(territorien[naechstesTerritorium++]);
    }
}
