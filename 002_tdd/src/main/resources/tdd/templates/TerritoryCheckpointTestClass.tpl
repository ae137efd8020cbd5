import tdd.annotations.Test;
import tdd.controllers.TerritoryStateController;
import tdd.errors.BlacklistTerritoriumError;
import tdd.errors.ErwartungError;
import tdd.errors.TerritoriumErreichtErwartungError;
import util.Observer;

public class ${TestName} extends BaseTest implements Observer {
    private String[] territorien = new String[${TerritoriesLength}];
    private String[] blacklist = new String[${BlacklistLength}];
    private int naechstesTerritorium = 0;

    public ${TestName}(TerritoryStateController territoryStateController) {
        super(territoryStateController);
${InitializeTerritories}${InitializeBlacklist}    }

    @Test
    public void testeCheckpoints() {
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
        for (String territorium : blacklist) {
            if (istTerritoriumGleich(territorium)) {
                throw new BlacklistTerritoriumError(territorium);
            }
        }
        if (naechstesTerritorium < territorien.length && istTerritoriumGleich(territorien[naechstesTerritorium])) {
            naechstesTerritorium++;
        }
    }

    private boolean istTerritoriumGleich(String territorium) {
        try {
            erwarteTerritoriumGleich(territorium);
            return true;
        } catch (ErwartungError e) {
            return false;
        }
    }
}
