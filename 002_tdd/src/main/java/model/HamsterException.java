package model;

/**
* Diese Klasse beschreibt eine Ausnahmebehandlung, die auftaucht, wenn der Hamster einen Fehler macht.
*/

public class HamsterException extends RuntimeException 
{

}
