package model;

/**
* Diese Fehlerausnahme wird ausgelöst, wenn der Hamster versucht ein Korn von einem leeren Feld zu nehmen.
*/

public class KachelLeerException extends HamsterException 
{

}
