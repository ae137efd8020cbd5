package controller.simulation;

// Interne Exception - sollte das Programm nicht
// auffangen
class SimulationStoppedException extends RuntimeException {

}
