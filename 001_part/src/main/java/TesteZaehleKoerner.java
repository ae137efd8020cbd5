/*
 * Checks only the value zaehleKoerner returns, on two stored territories expecting 0 and 4,
 * without comparing the territory afterwards.
 */
import tdd.HamsterErwartungen;
import tdd.annotations.Test;
import tdd.controllers.TerritoryStateController;

public class TesteZaehleKoerner extends BaseTest {
    public TesteZaehleKoerner(TerritoryStateController territoryStateController) {
        super(territoryStateController);
    }

    @Test
    void testeNullKoerner() {
        ladeTerritorium("NullKoerner");
        HamsterErwartungen.erwarteGleich(0L, zaehleKoerner());
    }

    @Test
    void testeVierKoerner() {
        ladeTerritorium("VierKoerner");
        HamsterErwartungen.erwarteGleich(4L, zaehleKoerner());
    }
}
