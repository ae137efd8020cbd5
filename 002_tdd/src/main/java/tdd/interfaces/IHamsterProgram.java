package tdd.interfaces;

/**
 * Einstiegspunkt des Programms.
 */
public interface IHamsterProgram {

    /**
     * Auf den Hamster wird dieses Programm ausgefuehrt.
     */
    void main();
}
