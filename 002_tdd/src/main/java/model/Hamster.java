package model;

import annotations.Ignore;

import tdd.interfaces.IHamster;
import tdd.interfaces.IHamsterProgram;

import util.Observable;

/**
 Der Hamster ist ein Observable, das sich selbst verändert, wenn er eine Aktion ausführt.
 */
public class Hamster extends Observable implements IHamsterProgram, IHamster {
	
	/**
	 * Diese Konstanten stellen die vier Himmelsrichtungen dar.
	 */
	static final int NORD = 0;
	/**
	 * The values run counterclockwise because linksUm adds 1 modulo 4: NORD 0 turns to WEST 1, and
	 * OST 3 turns back to NORD 0.
	 */
	static final int WEST = 1;
	static final int SUED = 2;
	static final int OST = 3;
	
	/**
	 Dies ist das Territorium, in dem sich der Hamster befindet.
	 */
	
	static Territorium territorium;
	
	/**
	 Zeile, in der sich der Hamster befindet.
	 */
	
	int hamsterRow;
	
	/**
	 Spalte, in der sich der Hamster befindet.
	 */
	
	int hamsterCol;
	
	/**
	 Richtung, in die der Hamster schaut.
	 */
	
	int hamsterDirection;
	
	/**
	 Anzahl der Koerner, die der Hamster im Maul hat.
	 */
	
	int hamsterGrains;

	/**
	 * Übernimmt den Zustand des bisherigen Hamsters im Territorium und ersetzt diesen dort.
	 */
	
	protected Hamster(){
		// This needs the static territorium to be set and to hold a hamster already; the new one
		// copies that hamster's state.
		Hamster oldHamster = territorium.getHamster();
		
		this.hamsterRow = oldHamster.hamsterRow;
		this.hamsterCol = oldHamster.hamsterCol;
		this.hamsterDirection = oldHamster.hamsterDirection;
		this.hamsterGrains = oldHamster.hamsterGrains;
		
		// Replacement happens last, so the territory receives a hamster that already has the old
		// position, direction and grains.
		territorium.changeHamster(this);
	}
	
	/**
	 Kommunikationsobjekt wird angelegt.
	 Der Hamster wird in Standardposition (Reihe 0, Spalte 0, Osten)
	 und ohne Koerner im Maul erzeugt.
	 
	 @param ter Das Territorium, das vom Hamster besiedelt wird.
	 */
	
	Hamster(Territorium ter)
	{
		territorium = ter;
		hamsterRow = 0;
		hamsterCol = 0;
		hamsterDirection = OST;
		hamsterGrains = 0;
	}
	
	/**
	 Kommunikationsobjekt wird angelegt.
	 Der Hamster wird in eine bestimmte Position gebracht.
	 
	 @param r Zeile der Position.
	 @param c Spalte der Position.
	 @param d Richtung, in die der Hamster schauen soll.
	 @param g Anzahl der Koerner, die der Hamster im Maul haben soll.
	 
	 @param ter Das Territorium, in der der Hamster agiert.
	 */
	
	Hamster(int r, int c, int d, int g, Territorium ter)
	{
		// Values are taken unchecked, and any direction outside 0 to 3 is treated like OST by vor
		// and vornFrei.
		territorium = ter;
		hamsterRow = r;
		hamsterCol = c;
		hamsterDirection = d;
		hamsterGrains = g;
	}

	/**
	 Der Hamster versucht in die Richtung, in die er schaut, einen Schritt
	 zu tun. Wenn er nicht weiterkann, weil in dieser Richtung eine Mauer
	 steht bzw. das Spielfeld zu Ende ist, wirft er eine Ausnahme.
	 */
	
	public void vor() throws MauerDaException {
		// Locking the territory keeps the check and the step together against other threads that
		// lock it too.
		synchronized (territorium) {
			switch (hamsterDirection) {
				case NORD: {
					if (hamsterRow>0 && !territorium.isWallOnTile(hamsterRow-1, hamsterCol))
						hamsterRow--;
					else
						throw new MauerDaException();
					break;
				}
				case WEST: {
					if (hamsterCol>0 && !territorium.isWallOnTile(hamsterRow, hamsterCol-1))
						hamsterCol--;
					else
						throw new MauerDaException();
					break;
				}
				case SUED: {
					if (hamsterRow<territorium.getNoOfRows()-1 && !territorium.isWallOnTile(hamsterRow+1, hamsterCol))
						hamsterRow++;
					else
						throw new MauerDaException();
					break;
				}
				// Default covers OST and any value outside 0 to 3.
				default: {
					if (hamsterCol<territorium.getNoOfCols()-1 && !territorium.isWallOnTile(hamsterRow, hamsterCol+1))
						hamsterCol++;
					else
						throw new MauerDaException();
					break;
				}
			}
		}
		// Observers are notified outside the lock and only after a successful step; a throw skips
		// this.
		notifyObservers();
	}

	/**
	 Der Hamster dreht sich um 90 Grad nach links.
	 */
	
	public void linksUm() {
		synchronized (territorium) {
			// Example: OST 3 plus 1 is 4, and modulo 4 gives NORD 0.
			hamsterDirection = (hamsterDirection + 1) % 4;
		}
		notifyObservers();
	}

	/**
	 Wenn auf der Kachel, auf der der Hamster momentan steht, ein Korn
	 liegt, nimmt der Hamster es in sein Maul auf. Wenn auf der Kachel
	 keine Koerner liegen, wird eine Ausnahme geworfen.
	 */

	public void nimm() throws KachelLeerException {
		synchronized (territorium) {
			if (territorium.getNoOfGrains(hamsterRow, hamsterCol)>0) {
				hamsterGrains++;
				// Mouth and tile change together under the lock, so the total number of grains
				// stays the same.
				territorium.changeNoOfGrains(hamsterRow, hamsterCol, -1);
			}
			else
				throw new KachelLeerException();
		}
		notifyObservers();
	}

	/**
	 Wenn der Hamster Koerner im Maul hat, legt er eines auf die Kachel,
	 auf der momentan steht. Wenn er keine Koerner im Maul hat, wirft er
	 eine Ausnahme.
	 */
	
	public void gib() throws MaulLeerException {
		synchronized (territorium) {
			if (hamsterGrains>0) {
				hamsterGrains--;
				// This is the reverse of nimm: one grain moves from the mouth to the tile while
				// the lock is held.
				territorium.changeNoOfGrains(hamsterRow, hamsterCol, 1);
			}
			else
				throw new MaulLeerException();
		}
		notifyObservers();
	}

	/**
	 Ermittelt, ob es auf dem Territorium ein Feld gibt, auf das der Hamster
	 in seiner momentanen Lage hintreten kann.
	 
	 @return <B>true</B>, wenn der Hamster ein freies Feld vor sich hat, auf das er gehen kann.
	 */
	
	public boolean vornFrei() {
		// These checks must match vor exactly, because callers test here before calling vor to
		// avoid MauerDaException.
		synchronized (territorium) {
			switch (hamsterDirection) {
				case NORD: {
					return hamsterRow>0 && !territorium.isWallOnTile(hamsterRow-1, hamsterCol);
				}
				case WEST: {
					return hamsterCol>0 && !territorium.isWallOnTile(hamsterRow, hamsterCol-1);
				}
				case SUED: {
					return hamsterRow<territorium.getNoOfRows()-1 && !territorium.isWallOnTile(hamsterRow+1, hamsterCol);
				}
				default: {
					return hamsterCol<territorium.getNoOfCols()-1 && !territorium.isWallOnTile(hamsterRow, hamsterCol+1);
				}
			}
		}
	}

	/**
	 Kontrolliert, ob das Maul des Hamsters leer ist.
	 
	 @return <B>true</B>, wenn der Hamster keine Koerner im Maul hat.
	 */
	
	public boolean maulLeer() {
		synchronized (territorium) {
			return hamsterGrains==0;
		}
	}

	/**
	 Ermittelt, ob auf der Kachel, auf der sich der Hamster befindet, ein 
	 Korn liegt.
	 
	 @return <B>true</B>, wenn auf der aktuellen Kachel mindestens ein Korn liegt.
	 */
	
	public boolean kornDa() {
		synchronized (territorium) {
			return territorium.getNoOfGrains(hamsterRow, hamsterCol)>0;
		}
	}

	/**
	 Fragt, in welcher Reihe der Hamster momentan steht.
	 
	 @return Die Nummer der Reihe.
	 */
	
	public int lieferReihe() {
			return hamsterRow;
	}

	/**
	 Fragt, in welcher Spalte der Hamster momentan steht.
	 
	 @return Die Nummer der Spalte.
	 */
	
	public int lieferSpalte() {
			return hamsterCol;
	}

	/**
	 Fragt, in welche Richtung der Hamster schaut. Die Richtungen 
	 sind durch die Konstanten des Hamster-Objekts gegeben.
	 
	 @return Die Nummer der Richtung.
	 */
	
	public int lieferBlickrichtung() {
			return hamsterDirection;
	}

	/**
	 Fragt, wieviele Koerner der Hamster momentan im Maul hat.
	 
	 @return Anzahl der Koerner.
	 */
	
	public int lieferAnzahlKoernerImMaul() {
			return hamsterGrains;
	}

	/**
	 * Stub-Mehtode für IHamsterProgram
	 */
	@Override
	public void main() {
	}

	/**
	 * Setzt die Anzahl der Koerner im Maul
	 * 
	 * @param numberOfGrains	neue Anzahl
	 */
	@Ignore
	void setNumberOfGrains(int numberOfGrains) {
		// Negative counts are rejected; setting the same count again notifies no one.
		if (numberOfGrains < 0) {
			throw new IllegalArgumentException("numberOfGrains is lower zero");
		}
		
		if(hamsterGrains != numberOfGrains){
			hamsterGrains = numberOfGrains;
			notifyObservers();
		}
	}
	
	/**
	 * Setzt die Richtung
	 *  
	 * @param direction	neue Richtung
	 */
	@Ignore
	void setDirection(int direction){
		// Only the four direction constants 0 to 3 are accepted.
		if(direction != Hamster.NORD && direction != Hamster.OST && direction != Hamster.SUED && direction != Hamster.WEST){
			throw new IllegalArgumentException("illegal direction");
		}
		
		// Observers are told only about a real change.
		if(hamsterDirection != direction){
			hamsterDirection = direction;
			notifyObservers();
		}
	}
	
	/**
	 * Liefert die Zeile des Hamsters
	 * 
	 * @return Row
	 */
	@Ignore
	@Override
	public int getRow(){
		return hamsterRow;
	}

	/**
	 * Liefert die Spalte des Hamsters
	 * 
	 * @return Col
	 */
	@Ignore
	@Override
	public int getColumn(){
		return hamsterCol;
	}
	
	/**
	 * Liefert die Anzahl der Koerner im Maul
	 * 
	 * @return Anzahl der Koerner im Maul
	 */
	@Ignore
	@Override
	public int getNumberOfGrains(){
		return hamsterGrains;
	}

	/**
	 * Prüft ob die Blickrichtung Nord ist
	 * 
	 * @return	true wenn Richtung Nord
	 */
	@Ignore
	@Override
	public boolean isDirectionNorth(){
		if(hamsterDirection == Hamster.NORD) return true;
		
		return false;
	}
	
	/**
	 * Prüft ob die Blickrichtung West ist
	 * 
	 * @return	true wenn Richtung West
	 */
	@Ignore
	@Override
	public boolean isDirectionWest(){
		if(hamsterDirection == Hamster.WEST) return true;
		
		return false;
	}
	
	/**
	 * Prüft ob die Blickrichtung Sued ist
	 * 
	 * @return	true wenn Richtung Sued
	 */
	@Ignore
	@Override
	public boolean isDirectionSouth(){
		if(hamsterDirection == Hamster.SUED) return true;
		
		return false;
	}
	
	/**
	 * Prüft ob die Blickrichtung Ost ist
	 * 
	 * @return	true wenn Richtung Ost
	 */
	@Ignore
	@Override
	public boolean isDirectionEast(){
		if(hamsterDirection == Hamster.OST) return true;
		
		return false;
	}

	/**
	 * ändert das aktuelle territorium
	 */
	@Ignore	
	public static void changeTerritorium(Territorium t){
		// The field is static, so this switches the territory for every hamster instance.
		territorium = t;
	}
	
	@Ignore	
	@Override
	public boolean isAheadFree() {
		// The English interface methods delegate to the German commands, so both share one
		// implementation and its locking.
		return vornFrei();
	}
	
	@Ignore	
	@Override
	public boolean isMouthEmpty() {
		return maulLeer();
	}
	
	
	@Ignore	
	@Override
	public boolean isGrainThere() {
		return kornDa();
	}
}
