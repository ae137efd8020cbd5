package model;

import controller.program.CompileManager;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Für das Parsen mit SAX.
 */

class SAXHandler extends DefaultHandler
{
	/**
	 * Territorium
	 */
	
	private Territorium territorium;

    /**
     * Flag ob gerade der Korninhalt geparsed wird
     */
    
    private boolean isGrainElement;
    
	/**
	 * Aktuelle Zeile
	 */
	
	private int row;

	/**
	 * Aktuelle Spalte
	 */
	
	private int col;

	/**
	 * Aktuelle Kornanzahl
	 */
	
	private int number;

	/**
	 * Bisher gelesener Text des Korn Elements
	 */

	private StringBuilder text = new StringBuilder();
	
	/**
	 * Konstruktor
	 * 
	 * @param territorium Territorium das mit SAX geparsed wird
	 */
	
	public SAXHandler(Territorium territorium)
	{
		this.territorium = territorium;
	      isGrainElement = false; 
	}

	/**
	 * Stub
	 */
	
    @Override
	public void startDocument() throws SAXException
    {
    }

    /**
     * Stub
     */
    
	@Override
	public void endDocument () throws SAXException
	{
	}

	/**
	 * Wenn ein Element anfängt
	 * 
	 * @param namespaceURI Für Parser
	 * @param localName Für Parser
	 * @param qName QName 
	 * @param attrs Attribute
	 */
	
	@Override
	public void startElement (String namespaceURI, String localName, String qName, Attributes attrs) throws SAXException
	{
		/**
		 * Für Territorium
		 */
		
		if("territorium".equals(qName))
		{
			try
			{
				// A missing attribute makes parseInt throw, and the whole element is then skipped
				// silently.
				int newRows = Integer.parseInt(attrs.getValue("rows"));
				int newCols = Integer.parseInt(attrs.getValue("cols"));

				territorium.changeSize(newRows, newCols);
			}
			catch(Exception e){}

			return;
		}

		/**
		 * Für die Mauern
		 */
		
		if("wall".equals(qName))
		{
			try
			{
				// Non-numeric or out-of-range coordinates throw, and that wall is then dropped
				// silently.
				int row = Integer.parseInt(attrs.getValue("row"));
				int col = Integer.parseInt(attrs.getValue("col"));

				//Mauern werden als -1 Körner im Territorium gespeichert!
				territorium.tiles[row][col] = Territorium.WALL_ON_TILE;
			}
			catch(Exception e){}

			return;
		}

		/**
		 * Für Körner
		 */
		
		if("grains".equals(qName))
		{
			//Das Grains-Element wurd erkannt
			isGrainElement = true;
			text.setLength(0);
			
			//Nun werden auch die Koordinaten der Kachel geparsed
			try
			{
				// The coordinates are kept in fields because the count arrives later through
				// characters, not as an attribute.
				row = Integer.parseInt(attrs.getValue("row"));
				col = Integer.parseInt(attrs.getValue("col"));
			}
			catch (Exception exc)
			{
				//Wenn Koordinaten nicht geparsed werden konnten, muss der Korninhalt nich geparsed werden
				isGrainElement=false;
			}

			return;
		}
		
		if("hamster".equals(qName))
		{
			try
			{
				int row = Integer.parseInt(attrs.getValue("row"));
				int col = Integer.parseInt(attrs.getValue("col"));
				// The direction is stored unchecked and bypasses setDirection, so a value outside
				// 0 to 3 is accepted here.
				int direction = Integer.parseInt(attrs.getValue("direction"));
				int grains = Integer.parseInt(attrs.getValue("grains"));
				
				//Altes Hamsterprogramm kommt weg
				CompileManager.getCompileManager().loadAndSetNewHamster();

				// The hamster is fetched only after the new one is installed, so the loaded state
				// goes to the replacement.
				Hamster newHamster = territorium.getHamster();
				// The fields are written directly, so observers are not notified here.
				newHamster.hamsterRow = row;
				newHamster.hamsterCol = col;
				newHamster.hamsterDirection = direction;
				newHamster.hamsterGrains = grains;
			}
			catch(Exception e){}

			return;
		}
	}

	/**
	 * Wenn Element fertig ist
	 * 
	 * @param namespaceURI für Parser
	 * @param localName für Parser
	 * @param qName QName
	 */
	
	@Override
	public void endElement (String namespaceURI, String localName, String qName) throws SAXException
	{
		/**
		 * Wenn durch das Grains Tag ein Korn Element erkannt wurde, so wird nun dessen Inhalt geparsed
		 */
		
		if(isGrainElement)
		{
			// For an empty grains element the tile gets the previous count, or 0 before any count.
			try
			{
				territorium.tiles[row][col] = number;
			}
			catch(Exception e)
			{
			}
			finally
			{
				//Es wurde nun der Inhalte des Korn Elements geparsed
				isGrainElement = false;
			}
		}
	}

	/**
	 * Wenn Zeichen ermittelt wurden
	 * 
	 * @param buf Buffer
	 * @param offset Offset
	 * @param len Len
	 */
	
	@Override
	public void characters (char[] buf, int offset, int len) throws SAXException
	{
		/**
		 * Wenn durch das Grains Tag ein Korn Element erkannt wurde, so wird nun dessen Inhalt geparsed
		 */
		
		if(isGrainElement)
		{
			try
			{
				// SAX may split the text over several calls, so the count is parsed from all
				// chunks so far; endElement clears the flag.
				String numberStr = text.append(buf, offset, len).toString();
				number = Integer.parseInt(numberStr.trim());
				territorium.tiles[row][col] = number;
			}
			catch(Exception e)
			{
			}
		}
	}
}
