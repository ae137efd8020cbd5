package model;

/**
* Diese Fehlerausnahme wird ausgelöst wenn der Hamster versucht etwas aus dem Maul zu lassen, obwohl es leer ist.
*/

public class MaulLeerException extends HamsterException 
{

}
