package model;

import controller.program.CompileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

import tdd.interfaces.IHamster;
import tdd.interfaces.ITerritory;

import util.Observable;
import util.Observer;

/**
 * Territory for the hamster.
 * Territory has three layers: walls, grains and the hamster.
 */
public class Territorium extends Observable implements Serializable, ITerritory {
	public static final int NORD = 0;
	public static final int WEST = 1;
	public static final int SUED = 2;
	public static final int OST = 3;

	static final int NOOF_ROWS = 10;
	static final int NOOF_COLS = 15;

	/*
	 * Integer array for walls and grains.
	 * The hamster is transient and therefore not serialized automatically.
	 * Contains: 
	 * >0 - number of grains on the tile
	 * -1 - field of the wall
	 */
	int rows = NOOF_ROWS;
	int cols = NOOF_COLS;
	int tiles[][] = new int[rows][cols];
	transient Hamster hamster;
	/**
	 * Grain counts are kept at zero or above, so they never collide with this marker.
	 */
	static final int WALL_ON_TILE = -1; //marks a wall on the tile

	/*
	 * Only for StAX - values are required between startElement and its characters
	 */
	private int rowI;
	private int colI;
	private boolean isGrainElement;
    
	// Constructor
	public Territorium() {
		this(NOOF_ROWS, NOOF_COLS);
	}

	// Constructor
	public Territorium (int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		this.tiles = new int[rows][cols];
		for (int row = 0; row < this.rows; row++ ) {
			for (int col = 0; col < this.cols; col++)
				this.tiles[row][col] = 0;
		}

		this.hamster = new Hamster(this);
	}

	/**
	 * Returns the state of the hamster currently located 
	 * within this territory.
	 * 
	 * @return The hamster state variables.
	 */
	public synchronized Hamster getHamster() {
		return this.hamster;
	}

	/**
	 * Removes all observers from the old hamster and registers them
	 * with the new hamster.
	 * 
	 * @param ham The new hamster to use for this territory.
	 */
	public synchronized void changeHamster(Hamster ham) {
		// Observers are copied to the new hamster before they are deleted from the old one;
		// reversing the order would leave nothing to copy.
		for (Observer o : this.hamster.getObservers()) {
			ham.addObserver(o);
		}
		this.hamster.deleteObservers();
		this.hamster = ham;
		notifyObservers();
	}

	@Override
	public synchronized void addObserver(Observer o) {
		super.addObserver(o);
		// Every territory observer is also registered on the current hamster, so hamster moves
		// reach the same views; changeHamster carries them over on replacement.
		this.hamster.addObserver(o);
	}

	@Override
	public void activateNotification() {
		super.activateNotification();
		this.hamster.activateNotification();
	}

	@Override
	public void deactivateNotification() {
		super.deactivateNotification();
		this.hamster.deactivateNotification();
	}

	/**
	 * Sets a new size for this territory. The parts of the territory within the new size keep their state.
	 * If the hamster is outside the new size, it is reset to position (0, 0) and a wall on that tile is removed.
	 * @param newRows New number of rows
	 * @param newCols New number of cols
	 */
	public synchronized void setSize(int newRows, int newCols) {
		if (newRows == rows && newCols == cols)
			return;
		this.changeSize(newRows, newCols);
		// Keeps the rule that the hamster is always inside the grid and never on a wall: when
		// shrinking leaves it outside, it moves to (0, 0), and a wall there is removed first.
		// Example: 10 × 15 shrunk to 5 × 5 with the hamster at row 7 puts it on (0, 0).
		if (hamster.hamsterRow >= rows || hamster.hamsterCol >= cols) {
			if (tiles[0][0] == WALL_ON_TILE)
				tiles[0][0] = 0;
			hamster.hamsterRow = 0;
			hamster.hamsterCol = 0;
		}
		notifyObservers();
	}

	/**
	 * Changes the size of the territory. Existing fields within the new size are kept.
	 * @param newRows New number of rows
	 * @param newCols New number of columns
	 */
	void changeSize(int newRows, int newCols) {
		// Neither synchronized nor notifying; callers hold the lock and notify once afterwards.
		// Tiles inside both sizes are kept and new ones start at 0, so growing 10 × 15 to 12 × 15
		// adds two empty rows. A negative size throws NegativeArraySizeException.
		if (newRows == rows && newCols == cols)
			return;

		int newTiles[][] = new int[newRows][newCols];

		for (int row = 0; row < newRows; row++) {
			for (int col = 0; col < newCols; col++) {
				if (row < rows && col < cols)
					newTiles[row][col] = tiles[row][col];
				else
					newTiles[row][col] = 0;
			}
		}
		tiles = newTiles;
		rows = newRows;
		cols = newCols;
	}
	
	/**
	 * Liefert aktuelle Anzahl der Zeilen zurück.
	 * @return Anzahl der Zeilen
	 */
	public synchronized int getNoOfRows() {
		return rows;
	}

	/**
	 * Liefert aktuelle Anzahl der Spalten zurück.
	 * @return Anzahl der Spalten
	 */
	public synchronized int getNoOfCols() {
		return cols;
	}

	/**
	 * Checks if the given tile is occupied by a wall.
	 * @param row The tile's row.
	 * @param col The tile's column.
	 * @return Wall on tile
	 */
	@Override
	public synchronized boolean isWallOnTile(int row, int col) {
		// Row and column are not range-checked; an index outside the grid throws
		// ArrayIndexOutOfBoundsException.
		if (tiles[row][col] == WALL_ON_TILE) {
			return true;
		} else
			return false;
	}

	/**
	 * Checks if the given tile is occupied by the hamster.
	 * @param row The tile's row.
	 * @param col The tile's column. 
	 * @return Hamster on tile
	 */
	public synchronized boolean isHamsterOnTile(int row, int col) {
		if (hamster.hamsterRow == row && hamster.hamsterCol == col) {
			return true;
		} else
			return false;
	}

	/**
	 * Sets the hamster at position (row,col). If this position is occupied
	 * by a wall, the command does not succeed.<br><br>
	 * <b>PLEASE NOTE: </b> If broadcasting is turned off, then no modifications
	 * within this territory are communicated to the observers.
	 * @param row Row of the desired position.
	 * @param col Column of the desired position.
	 */
	public synchronized void setHamsterOnTile(int row, int col) {
		// A wall tile never receives the hamster; the call is then silently ignored without
		// notification.
		if (!isWallOnTile(row, col)) {
			hamster.hamsterRow = row;
			hamster.hamsterCol = col;
			notifyObservers();
		}
	}

	/**
	 * Sets a wall at position (row, col). If the hamster is located at this
	 * position, the method does nothing.<br><p>
	 * <b>PLEASE NOTE: </b> If broadcasting is turned off, then no modifications
	 * within this territory are communicated to the observers.
	 * @param row Row of the desired position.
	 * @param col Column of the desired position.
	 */
	public synchronized void setWall(int row, int col) {
		// The hamster's tile never gets a wall; grains on any other tile are overwritten by the
		// wall marker.
		if (hamster.hamsterRow != row || hamster.hamsterCol != col) {
			tiles[row][col] = WALL_ON_TILE;
			notifyObservers();
		}
	}

	/**
	 * Adds (or removes, if number is less than zero) a number
	 * of grains to the corn field at position (row, col). 
	 * If a wall is located at this position, the number of grains
	 * is not changed.
	 * @param row Row of the desired field
	 * @param col Column of the desired field
	 * @param number Number of grains to add or to remove
	 */
	public synchronized void changeNoOfGrains(int row, int col, int number) {
		// Wall tiles are left unchanged. Example: 3 grains plus a number of -2 leaves 1.
		if (tiles[row][col] != WALL_ON_TILE) {
			tiles[row][col] += number;
			notifyObservers();
		}
	}

	/**
	 * Sets the number of grains for the corn field at position (row, col).
	 * If a wall is located at this position, the number of grains
	 * is not changed.
	 * @param row Row of the desired field
	 * @param col Column of the desired field
	 * @param number Number of grains to set
	 */
	public synchronized void setNoOfGrains(int row, int col, int number) {
		if (tiles[row][col] != WALL_ON_TILE) {
			tiles[row][col] = number;
			notifyObservers();
		}
	}

	/**
	 * Returns the current number of grains on the tile (row, col).
	 * If a wall is located on this position, zero grains are returned.
	 * @param row Row of the desired position.
	 * @param col Column of the desired position.
	 * @return Number of grains on the tile
	 */
	public synchronized int getNoOfGrains(int row, int col) {
		// The wall marker -1 is reported as 0 grains.
		if (tiles[row][col] == WALL_ON_TILE ) {
			return 0;
		} else
			return tiles[row][col];
	}

	/**
	 * Removes the grains or the wall on the tile (row, col)
	 * (i.e. sets this tile as a normal, empty tile).
	 * @param row Row of the desired position.
	 * @param col Column of the desired position.
	 */
	public synchronized void clear(int row, int col) {
		// Also removes a wall, making the tile an empty one with 0 grains.
		this.tiles[row][col] = 0;
		notifyObservers();
	}

	/**
	 * Removes the grains and walls on all tiles
	 * (i.e. sets every tile as a normal, empty tile).
	 */
	public synchronized void clear() {
		for (int row = 0; row < rows; row++ ) {
			for (int col = 0; col < cols; col++)
				this.tiles[row][col] = 0;
		}
		notifyObservers();
	}


	public synchronized int getHamsterRow() {
		return hamster.hamsterRow;
	}

	public synchronized int  getHamsterCol() {
		return hamster.hamsterCol;
	}

	public synchronized int getHamsterDirection() {
		return hamster.hamsterDirection;
	}

	public synchronized int getHamsterGrains() {
		return hamster.hamsterGrains;
	}

	/**
	 * Serialize the territory
	 * @param filename Filename with path
	 * @return Was serialization successful?
	 */
	public synchronized boolean serialize(String filename) {
		FileOutputStream fileOut = null;
		ObjectOutputStream objectOut = null;
		try {
			fileOut = new FileOutputStream(filename);
			objectOut = new ObjectOutputStream(fileOut);
			// The read order in deserialize must match this order: the object first, then row,
			// col, direction and grains as four ints.
			objectOut.writeObject(this);
			// The hamster is transient, so its state is written manually
			objectOut.writeInt(hamster.hamsterRow);
			objectOut.writeInt(hamster.hamsterCol);
			objectOut.writeInt(hamster.hamsterDirection);
			objectOut.writeInt(hamster.hamsterGrains);
		} catch (IOException exc) {
			exc.printStackTrace();
			return false;
		} finally {
			// Closing the object stream also closes the file stream; the second close is harmless.
			if (objectOut != null) {
				try {
					objectOut.close();
				} catch (IOException exc) {}
			}
			if (fileOut != null) {
				try {
					fileOut.close();
				} catch (IOException ex) {}
			}
		}
		return true;
	}

	/**
	 * Read the territory / hamster from serialize file on disk
	 * @param filename Filename with path
	 * @return Was the deserialization successful?
	 */
	public synchronized boolean deserialize(String filename) {
		FileInputStream fileIn = null;
		ObjectInputStream objectIn = null;
		try {
			fileIn = new FileInputStream(filename);
			// Class resolution is restricted to the types a territory file contains before any
			// object is built.
			objectIn = new ObjectInputStream(fileIn) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					Class<?> cls = super.resolveClass(desc);
					// Only Territorium, its supertypes (including Object and the interfaces it
					// implements) and arrays of primitives such as the int[][] tiles are resolved;
					// any other class in the file aborts reading with InvalidClassException.
					if (!isTerritoryStreamClass(cls)) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in territory file");
					}
					return cls;
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					// Dynamic proxies never occur in a territory file, so every proxy descriptor
					// is rejected.
					throw new InvalidClassException("Unexpected proxy class in territory file");
				}
			};
			Territorium ter = (Territorium)objectIn.readObject();
			int row = objectIn.readInt();
			int col = objectIn.readInt();
			int dir = objectIn.readInt();
			int grains = objectIn.readInt();
			objectIn.close();
			// Only the fields of the read object are copied into this instance, so observers
			// registered on this territory stay attached; the read copy's transient hamster is not
			// used.
			this.rows = ter.rows;
			this.cols = ter.cols;
			this.tiles = ter.tiles;
			// The four hamster values are applied after this call, so they land on whichever
			// hamster this.hamster refers to once it returns.
			CompileManager.getCompileManager().loadAndSetNewHamster();
			this.hamster.hamsterRow = row;
			this.hamster.hamsterCol = col;
			this.hamster.hamsterDirection = dir;
			this.hamster.hamsterGrains = grains;
			notifyObservers();
		} catch (ClassNotFoundException e) {
			System.err.println(e.toString());
			return false;
		} catch (IOException e) {
			System.err.println(e.toString());
			return false;
		} catch (Throwable e) {
			System.err.println(e.toString());
			return false;
		} finally {
			if (objectIn != null) {
				try {
					objectIn.close();
				} catch (IOException ex) { }
			}

			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException ex) { }
			}
		}
		return true;
	}

	/**
	 * Checks whether a class may occur in a serialized territory file:
	 * the territory class, its superclasses and arrays of primitives.
	 * @param cls Class read from the stream
	 * @return Is the class part of a territory file?
	 */
	private static boolean isTerritoryStreamClass(Class<?> cls) {
		Class<?> type = cls;
		// Array types are unwrapped to their element type first, so int[][] is judged as int and
		// accepted as primitive.
		while (type.isArray()) {
			type = type.getComponentType();
		}
		return type.isPrimitive() || type.isAssignableFrom(Territorium.class);
	}

	/**
	 * Saves the territory and Hamster as serialized XML file with StAX
	 * @param filename Filename with path
	 * @return Was the saving successful?
	 */
	public synchronized boolean save(String filename) {
		File xmlFile = new File(filename);
		try (FileOutputStream out = new FileOutputStream(xmlFile.getAbsolutePath())) {
			XMLOutputFactory factory = XMLOutputFactory.newInstance();
			XMLStreamWriter writer = factory.createXMLStreamWriter(out, "utf-8");
			writer.writeStartDocument("utf-8", "1.0");
			writer.writeCharacters("\n");
			// The DTD lets the hamster appear between wall and grains elements in any order; the
			// DOM and SAX loaders validate against it.
			writer.writeDTD(	"<!DOCTYPE territorium [\n" +
					// territory 
					"<!ELEMENT territorium ((wall | grains)*, hamster, (wall | grains)*)>\n" +
					"<!ATTLIST territorium\n" +
					"    rows CDATA #REQUIRED\n" +
					"    cols CDATA #REQUIRED\n" +
					">\n" +
					// wall
					"<!ELEMENT wall EMPTY>\n" +
					"<!ATTLIST wall\n" +
					"    row CDATA #REQUIRED\n" +
					"    col CDATA #REQUIRED\n" +
					">\n" +
					// grains
					"<!ELEMENT grains (#PCDATA)>\n" +
					"<!ATTLIST grains\n" +
					"    row CDATA #REQUIRED\n" +
					"    col CDATA #REQUIRED\n" +
					">\n" +
					// hamster
					"<!ELEMENT hamster EMPTY>\n" +
					"<!ATTLIST hamster\n" +
					"    row CDATA #REQUIRED\n" +
					"    col CDATA #REQUIRED\n" +
					"    direction CDATA #REQUIRED\n" +
					"    grains CDATA #REQUIRED\n" +
					">\n" +
					"]>"
					);
			writer.writeCharacters("\n");
			writer.writeStartElement("territorium");
			writer.writeAttribute("rows", Integer.toString(rows));
			writer.writeAttribute("cols", Integer.toString(cols));
			writer.writeCharacters("\n");
			// Tiles are written row by row; tiles with 0 grains are left out because every loader
			// clears the territory before reading.
			for (int row = 0; row < rows; row++) {
				for (int col = 0; col < cols; col++) {
					if (tiles[row][col] == WALL_ON_TILE) {
						writer.writeStartElement("wall");
						writer.writeAttribute("row", Integer.toString(row));
						writer.writeAttribute("col", Integer.toString(col));
						writer.writeEndElement();
						writer.writeCharacters("\n");
					} else if (tiles[row][col] > 0) {
						writer.writeStartElement("grains");
						writer.writeAttribute("row", Integer.toString(row));
						writer.writeAttribute("col", Integer.toString(col));
						writer.writeCharacters(Integer.toString(tiles[row][col]));
						writer.writeEndElement();
						writer.writeCharacters("\n");
					}
				}
			}
			// .. output hamster
			writer.writeStartElement("hamster");
			writer.writeAttribute("row", Integer.toString(hamster.hamsterRow));
			writer.writeAttribute("col", Integer.toString(hamster.hamsterCol));
			writer.writeAttribute("direction", Integer.toString(hamster.hamsterDirection));
			writer.writeAttribute("grains", Integer.toString(hamster.hamsterGrains));
			writer.writeEndElement();
			writer.writeCharacters("\n");
			// .. close root
			writer.writeEndElement();
			writer.writeCharacters("\n");
			// .. and end document
			writer.writeEndDocument();
			writer.writeCharacters("\n");
			writer.close();
		} catch (Throwable exc) {
			exc.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Loads a StAX cursor xml file
	 * @param filename Filename with path
	 * @return Was the loading successful?
	 */
	public synchronized boolean loadStAXCursor(String filename) {
		// rowI, colI and isGrainElement carry state from a grains start tag to its text, so
		// leftovers from an earlier load are reset.
		rowI = 0;
		colI = 0;
		isGrainElement = false;
		// clear() empties tiles but keeps the size; the size comes from the territorium element.
		// Tiles absent from the file therefore stay at 0.
		this.clear();
		try (InputStream in = new FileInputStream(filename)) {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// External entities are not resolved while reading.
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// A grains count comes as one text event.
			factory.setProperty(XMLInputFactory.IS_COALESCING, true);
			XMLStreamReader parser = factory.createXMLStreamReader(in);

			// .. walk through every event - cursor-api
			while (parser.hasNext()) {
				// The cursor API looks at the current event before advancing, so the first event
				// examined is the document start and next() runs at the end of each pass.
				switch (parser.getEventType()) {

				case XMLStreamReader.START_ELEMENT:
					String element = parser.getLocalName();
					if ("territorium".equals(element)) {
						// .. reads the dimensions
						try {
							int newRows = Integer.parseInt(parser.getAttributeValue(null, "rows"));
							int newCols = Integer.parseInt(parser.getAttributeValue(null, "cols"));
							this.changeSize(newRows, newCols);
						} catch (Exception e) {}
					} else if ("wall".equals(element)) {
						// .. reads the wall-position
						try {
							int row = Integer.parseInt(parser.getAttributeValue(null, "row"));
							int col = Integer.parseInt(parser.getAttributeValue(null, "col"));
							tiles[row][col] = WALL_ON_TILE;
						} catch (Exception exc) {}
					} else if ("grains".equals(element)) {
						// .. prepare to read the grains
						try {
							isGrainElement = true;
							rowI = Integer.parseInt(parser.getAttributeValue(null, "row"));
							colI = Integer.parseInt(parser.getAttributeValue(null, "col"));
						} catch (Exception exc) {
							isGrainElement = false;
						}
					} else if ("hamster".equals(element)) {
						// .. reads the hamster
						try {
							int row = Integer.parseInt(parser.getAttributeValue(null, "row"));
							int col = Integer.parseInt(parser.getAttributeValue(null, "col"));
							int direction = Integer.parseInt(parser.getAttributeValue(null, "direction"));
							int grains = Integer.parseInt(parser.getAttributeValue(null, "grains"));
							CompileManager.getCompileManager().loadAndSetNewHamster();
							this.hamster.hamsterRow = row;
							this.hamster.hamsterCol = col;
							this.hamster.hamsterDirection = direction;
							this.hamster.hamsterGrains = grains;
						} catch (Exception exc) {}
					}
					break;

				case XMLStreamReader.CHARACTERS:
					// Only the first CHARACTERS event after a grains start tag is used. The flag
					// is cleared in finally even for whitespace or unparsable text, so later text
					// cannot be written to rowI/colI.
					if (isGrainElement) {
						try {
							if (parser.isWhiteSpace()) {
							} else {
								System.out.println(parser.getText());
								int number = Integer.parseInt(parser.getText().trim());
								// Written straight into the array, bypassing the wall check and
								// notification of setNoOfGrains; a grains element on a wall tile
								// replaces the wall.
								tiles[rowI][colI] = number;
							}
						} catch (Exception exc) {
							exc.printStackTrace();
						} finally {
							isGrainElement = false;
						}
					}		
					break;

					// .. end of document
				case XMLStreamReader.END_DOCUMENT:
					parser.close();
					break;
				default:
					break;
				}
				// .. parse next event
				parser.next();
			}
		} catch (Exception exc) {
			return false;
		} finally {
			// Observers are notified even on failure, because clear() has already changed the
			// territory.
			this.notifyObservers();
		}
		return true;
	}

	/**
	 * Loads a StAX Iterator xml file
	 * @param filename Filename with path
	 * @return Was the loading successful?
	 */
	public synchronized boolean loadStAXIterator(String filename) {
		rowI = 0;
		colI = 0;
		isGrainElement = false;
		this.clear();
		// .. create file stream.  
		try (InputStream in = new FileInputStream(filename)) {
			// .. we need iterator api, so lets create an event reader.  
			XMLInputFactory factory = XMLInputFactory.newInstance();  
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			factory.setProperty(XMLInputFactory.IS_COALESCING, true);
			XMLEventReader parser = factory.createXMLEventReader(in);  
			// .. walk through every event - iterator api.
			while (parser.hasNext()) {
				// .. get next element
				XMLEvent event = parser.nextEvent();
				// The XMLStreamReader event constants are valid here because XMLEvent types and
				// the cursor API share the same XMLStreamConstants values.
				switch (event.getEventType()) {

				// .. start element found
				case XMLStreamReader.START_ELEMENT:
					StartElement element = event.asStartElement();
					if ("territorium".equals(element.getName().getLocalPart())) {
						try {
							// getAttributeByName returns null for a missing attribute; the
							// resulting NullPointerException is caught and the element skipped.
							int newRows = Integer.parseInt(element.getAttributeByName(new QName("rows")).getValue());
							int newCols = Integer.parseInt(element.getAttributeByName(new QName("cols")).getValue());
							this.changeSize(newRows, newCols);
						} catch (Exception e) {}
					} else if ("wall".equals(element.getName().getLocalPart())) {
						try {
							int row = Integer.parseInt(element.getAttributeByName(new QName("row")).getValue());
							int col = Integer.parseInt(element.getAttributeByName(new QName("col")).getValue());
							tiles[row][col] = WALL_ON_TILE;
						} catch (Exception exc) {} 
					} else if ("grains".equals(element.getName().getLocalPart())) {
						isGrainElement = true;
						try {
							rowI = Integer.parseInt(element.getAttributeByName(new QName("row")).getValue());
							colI = Integer.parseInt(element.getAttributeByName(new QName("col")).getValue());
						} catch (Exception exc) {
							isGrainElement = false;
						}
					} else if ("hamster".equals(element.getName().getLocalPart())) {
						try {
							int row = Integer.parseInt(element.getAttributeByName(new QName("row")).getValue());
							int col = Integer.parseInt(element.getAttributeByName(new QName("col")).getValue());
							int direction = Integer.parseInt(element.getAttributeByName(new QName("direction")).getValue());
							int grains = Integer.parseInt(element.getAttributeByName(new QName("grains")).getValue());
							CompileManager.getCompileManager().loadAndSetNewHamster();
							this.hamster.hamsterRow = row;
							this.hamster.hamsterCol = col;
							this.hamster.hamsterDirection = direction;
							this.hamster.hamsterGrains = grains;
						} catch (Exception e) {} 
					}
					break;

				// .. text found
				case XMLStreamReader.CHARACTERS:
					if (isGrainElement) {
						try {
							Characters chars = event.asCharacters();
							if (chars.isWhiteSpace()) {
							} else {
								int number = Integer.parseInt(chars.toString().trim());
								tiles[rowI][colI] = number;
							}
						} catch (Exception e) {
						} finally {
							isGrainElement = false;
						}
					}		
					break;
					// .. end of document
				case XMLStreamReader.END_DOCUMENT:
					parser.close();
					break;
				default:
					break;
				}
			}
		} catch (Exception exc) {
			return false;
		} finally {
			this.notifyObservers();
		}
		return true;
	}

	/**
	 * Loads a DOM xml file
	 * @param filename Filename with path
	 * @return Was the loading successful?
	 */
	public synchronized boolean loadDOM(String filename) {
		this.clear();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Validates against the DTD that save writes into the file.
			factory.setValidating(true);
			factory.setIgnoringComments(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(null);
			Document document = builder.parse(filename);

			NodeList nodes;       
			Element e;

			// .. new size
			nodes = document.getElementsByTagName("territorium");
			if (nodes.getLength() > 0) {
				try {
					e = (Element)nodes.item(0);
					// getAttribute returns an empty string for a missing attribute, which makes
					// parseInt throw, so that element is skipped.
					int newRows = Integer.parseInt(e.getAttribute("rows"));
					int newCols = Integer.parseInt(e.getAttribute("cols"));
					this.changeSize(newRows, newCols);
				} catch (Exception exc) {} 
			}

			// .. new walls
			nodes = document.getElementsByTagName("wall");
			for (int i=0; i<nodes.getLength(); i++) {
				try {
					e = (Element)nodes.item(i);
					int row = Integer.parseInt(e.getAttribute("row"));
					int col = Integer.parseInt(e.getAttribute("col"));
					tiles[row][col] = WALL_ON_TILE;
				} catch (Exception exc) {}
			}

			// .. new grains
			nodes = document.getElementsByTagName("grains");
			for (int i=0; i<nodes.getLength(); i++) {
				try {
					e = (Element)nodes.item(i);
					int row = Integer.parseInt(e.getAttribute("row"));
					int col = Integer.parseInt(e.getAttribute("col"));
					NodeList children = e.getChildNodes();
					if (children.getLength() > 0) {
						// The text is not trimmed, so grains text such as " 5" fails to parse here
						// and the tile keeps 0, while both StAX loaders accept it.
						int number = Integer.parseInt(children.item(0).getNodeValue());
						tiles[row][col] = number;
					}
				} catch (Exception exc) {}
			}

			// .. new hamster
			nodes = document.getElementsByTagName("hamster");
			if (nodes.getLength() > 0) {
				try {
					e = (Element)nodes.item(0);
					int row = Integer.parseInt(e.getAttribute("row"));
					int col = Integer.parseInt(e.getAttribute("col"));
					int direction = Integer.parseInt(e.getAttribute("direction"));
					int grains = Integer.parseInt(e.getAttribute("grains"));
					CompileManager.getCompileManager().loadAndSetNewHamster();
					this.hamster.hamsterRow = row;
					this.hamster.hamsterCol = col;
					this.hamster.hamsterDirection = direction;
					this.hamster.hamsterGrains = grains;
				} catch (Exception exc) {} 
			}

		} catch (Exception exc) {
			return false;
		} finally {
			this.notifyObservers();
		}
		return true;
	}

	/**
	 * Loads a SAX xml file
	 * @param filename Filename with path
	 * @return Was the loading successful?
	 */
	public synchronized boolean loadSAX(String filename) {
		this.clear();
		try {
			// Tile and hamster updates come from SAXHandler; this method only clears before
			// parsing and notifies afterwards.
			DefaultHandler handler = new SAXHandler(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();
			saxParser.parse(new File(filename), handler);
		} catch (Throwable exc) {
			return false;
		} finally {
			this.notifyObservers();
		}
		return true;
	}

	@Override
	public int getNumberOfRows() {
		return this.rows;
	}

	@Override
	public int getNumberOfColumns() {
		return this.cols;
	}

	@Override
	public int getNumberOfGrainsOnTile(int row, int column) {
		return this.getNoOfGrains(row, column);
	}

	@Override
	public IHamster getHamsterState() {
		return this.hamster;
	}

	public void setHamsterDirection(int direction) {
		this.hamster.setDirection(direction);
	}

	public void setHamsterNumberOfGrains(int numberOfGrains) {
		this.hamster.setNumberOfGrains(numberOfGrains);
	}
}
