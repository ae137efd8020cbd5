/*
 * main steps once with vor, counts nimm calls while kornDa holds, walks with vor until vornFrei
 * fails, then runs laufeStufe once per counted grain; for example, 3 grains mean 3 laufeStufe
 * calls. rechtsUm is three linksUm calls.
 */
import model.Hamster;

public class HamsterProgram extends Hamster {
    public void main() {

        vor();
        int stufenHoehe = zaehleKoerner();
        laufeBisMauer();
        laufeStufen(stufenHoehe);
    }

    void laufeStufe() {
        linksUm();
        if (vornFrei()) {
            vor();
            rechtsUm();
            if (vornFrei()) {
                vor();
            } else {
                rechtsUm();
                vor();
                linksUm();
            }
        } else {
            rechtsUm();
        }
    }

    void rechtsUm() {
        linksUm();
        linksUm();
        linksUm();
    }

    void laufeStufen(int stufenHoehe) {
        for (int stufe = 0; stufe < stufenHoehe; stufe++) {
            laufeStufe();
        }
    }

    void laufeBisMauer() {
        while (vornFrei()) {
            vor();
        }
    }

    int zaehleKoerner() {
        int anzahl = 0;
        while (kornDa()) {
            anzahl++;
            nimm();
        }
        return anzahl;
    }
}
