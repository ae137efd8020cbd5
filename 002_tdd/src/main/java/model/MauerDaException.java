package model;

/**
* Diese Fehlerausnahme wird ausgelöst, wenn sich der Hamster in Richtung Mauer bewegt.
*/

public class MauerDaException extends HamsterException 
{

}
