/*
 * Renders a Territorium model as a grid bitmap and draws it centered in a Swing panel, with tile
 * images for walls, grain counts and the hamster's direction. The panel registers itself as the
 * model's observer, and update rebuilds the cached bitmap on the event dispatch thread, letting at
 * most one pending rebuild wait when calls come from other threads. paintComponent creates the
 * bitmap on demand when it is null, and checkPreferredSize clears it when the grid size changes so
 * the next rebuild allocates one of the new size. getTile and getHamster map panel coordinates
 * back to cells with the same centering arithmetic as painting, and the print methods scale that
 * same cached bitmap onto one page.
 */
package view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.JobName;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import model.Hamster;
import model.Territorium;

import util.ImageLoader;
import util.Observer;

/**
 * The preferred size reserves one extra cell on each side around the grid, and the grid itself is
 * centered inside whatever size the panel actually gets.
 */
public class TerritoriumPanel extends JPanel implements Observer {

    /**
     * Kantenlänge eines Feldes in Pixeln.
     */
    private static final int CELLSIZE = 33;

    /**
     *Datenmodell des Territoriums.
     */
    private Territorium territorium;

    /**
     * Bilder für das Zeichnen der Getreidekörner.
     */
    private Image cornImage;

    /**
     * Together with cornImage and twelveCornImage, these are picked by the exact grain count of a
     * tile in createTerritoryImage, one image per count from 1 to 11.
     */
    private Image twoCornImage;

    private Image threeCornImage;

    private Image fourCornImage;

    private Image fiveCornImage;

    private Image sixCornImage;

    private Image sevenCornImage;

    private Image eightCornImage;

    private Image nineCornImage;

    private Image tenCornImage;

    private Image elevenCornImage;

    /**
     * Drawn for any grain count above 11 (the switch's default), so 12, 20 or 100 grains all look
     * the same.
     */
    private Image twelveCornImage;

    /**
     * Das Bild für die Wände.
     */
    private Image wallImage;

    /**
     * Bilder für das Zeichnen des Hamsters in verschiedenen Richtungen.
     */
    private Image hamsterNorthImage;

    /**
     * The east image is the fallback for any direction other than NORD, WEST or SUED.
     */
    private Image hamsterWestImage;

    private Image hamsterSouthImage;

    private Image hamsterEastImage;

    /**
     * Aktuelle Layoutdimension für das Territorium.
     */
    private Dimension dimension;

    /**
     * Grafik des Territoriums.
     */
    private Image territoryImage;

    /**
     * Used both as the panel background and as the fill of the bitmap, so the margin around the
     * grid and the empty tiles share one colour.
     */
    private final Color territoryColor = new Color(255, 255, 220);

    /**
     * Ob ein Neuaufbau des Bildes auf dem Event-Thread schon wartet.
     */
    private final AtomicBoolean rebuildPosted = new AtomicBoolean();


    /**
     * The cached dimension set here is what checkPreferredSize later compares against;
     * territoryImage starts null so the first paint builds it.
     */
    public TerritoriumPanel(Territorium territorium) {
        this.territorium = territorium;
        territorium.addObserver(this);
        setBackground(territoryColor);
        loadImages();
        territoryImage = null;
        dimension = calcPreferredSize();
        setPreferredSize(dimension);
    }


    /**
     * Gibt die bevorzugte Dimension des Panels zurück.
     */
    @Override
    public Dimension getPreferredSize() {
        // Computed fresh from the model on every call rather than returning the value stored by
        // setPreferredSize; e.g. 10 columns and 8 rows give (12*33, 10*33) = (396, 330).
        return new Dimension((territorium.getNoOfCols() + 2) * CELLSIZE,
                (territorium.getNoOfRows() + 2) * CELLSIZE);
    }

    /**
     * Zeichnet das Bild des Territoriums zentriert in das Panel.
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (territoryImage == null) {
            createTerritoryImage();
        }
        // Integer arithmetic centers the grid: a 400-pixel-wide panel with 10 columns gives 200 -
        // 330/2 = 35 as the left edge.
        int x = getWidth() / 2 - territorium.getNoOfCols() * CELLSIZE / 2;
        int y = getHeight() / 2 - territorium.getNoOfRows() * CELLSIZE / 2;
        g.drawImage(territoryImage, x, y, null);
    }

    /**
     * @return liefert die Bitmap des Territoriums
     */
    public Image getTerritoryImage(){
        return territoryImage;
    }

    /**
     * Zeichnet das Bild des Territoriums neu.
     */
    public void createTerritoryImage() {
        // The extra pixel makes room for the closing grid line: 10 columns put the last vertical
        // line at x = 330, so the image must be 331 wide.
        int width = territorium.getNoOfCols() * CELLSIZE + 1;
        int height = territorium.getNoOfRows() * CELLSIZE + 1;
        // An existing bitmap is reused and overwritten in place, and its size is fixed; a change
        // of grid size only gets a matching bitmap after checkPreferredSize has set this field to
        // null.
        if (territoryImage == null) {
            territoryImage = new BufferedImage(width, height,
                    BufferedImage.TYPE_INT_ARGB);
        }
        Graphics g = territoryImage.getGraphics();
        g.setColor(territoryColor);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        int x = 0;
        int y = 0;
        // Rows + 1 horizontal lines, so each row is enclosed top and bottom; the column loop below
        // does the same vertically.
        for (int r = 0; r <= territorium.getNoOfRows(); r++) {
            g.drawLine(x, y + r * CELLSIZE, x + territorium.getNoOfCols()
                    * CELLSIZE, y + r * CELLSIZE);
        }
        for (int c = 0; c <= territorium.getNoOfCols(); c++) {
            g.drawLine(x + c * CELLSIZE, y, x + c * CELLSIZE,
                    y + territorium.getNoOfRows() * CELLSIZE);
        }
        for (int r = 0; r < territorium.getNoOfRows(); r++) {
            for (int c = 0; c < territorium.getNoOfCols(); c++) {
                // A wall tile shows only the wall; grains and hamster are checked only in the else
                // branch.
                if (territorium.isWallOnTile(r, c)) {
                    // Each tile image is offset by one pixel right and down so it starts inside
                    // the grid line at the cell's top-left corner.
                    g.drawImage(wallImage, x + c * CELLSIZE + 1,
                            y + r * CELLSIZE + 1, null);
                } else {
                    if (territorium.getNoOfGrains(r,c) > 0) {
                        int numberOfGrains = territorium.getNoOfGrains(r,c);
                        switch (numberOfGrains) {
                            case 1: g.drawImage(cornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 2: g.drawImage(twoCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 3: g.drawImage(threeCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 4: g.drawImage(fourCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 5: g.drawImage(fiveCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 6: g.drawImage(sixCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 7: g.drawImage(sevenCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 8: g.drawImage(eightCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 9: g.drawImage(nineCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 10: g.drawImage(tenCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            case 11: g.drawImage(elevenCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                                break;
                            default: g.drawImage(twelveCornImage,
                                                x + c * CELLSIZE + 1,
                                                y + r * CELLSIZE + 1,
                                                null);
                        }
                    }
                    // Checked after the grains so the hamster is drawn on top of any grain image
                    // in the same tile.
                    if (territorium.isHamsterOnTile(r, c)) {
                        switch (territorium.getHamsterDirection()) {
                            case Territorium.NORD:
                                g.drawImage(hamsterNorthImage,
                                        x + c * CELLSIZE + 1,
                                        y + r * CELLSIZE + 1,
                                        null);
                                break;
                            case Territorium.WEST:
                                g.drawImage(hamsterWestImage,
                                        x + c * CELLSIZE + 1,
                                        y + r * CELLSIZE + 1,
                                        null);
                                break;
                            case Territorium.SUED:
                                g.drawImage(hamsterSouthImage,
                                        x + c * CELLSIZE + 1,
                                        y + r * CELLSIZE + 1,
                                        null);
                                break;
                            default:
                                g.drawImage(hamsterEastImage,
                                        x + c * CELLSIZE + 1,
                                        y + r * CELLSIZE + 1,
                                        null);
                        }
                    }
                }
            }
        }
        // The Graphics came from getGraphics on the bitmap and is released here after each
        // rebuild.
        g.dispose();
    }

    /**
     * Ermittelt das Feld, in dem der Punkt mit den angegebenen Koordinaten
     * liegt. Sollte der Punkt außerhalb einer Kachel liegen, wird null
     * zurückgegeben.
     */
    public Tile getTile(int x, int y) {
        // Uses the same origin formula as paintComponent so a click lands on the cell drawn there;
        // with ox = 35, x = 101 gives column (101 - 35) / 33 = 2.
        int ox = getWidth() / 2 - territorium.getNoOfCols() * CELLSIZE / 2;
        int oy = getHeight() / 2 - territorium.getNoOfRows() * CELLSIZE / 2;
        // The upper bounds are exclusive, so the pixel just past the last cell returns null; the
        // lower bounds keep differences non-negative before the division.
        if (x >= ox && y >= oy && x < ox + territorium.getNoOfCols()
                * CELLSIZE && y < oy + territorium.getNoOfRows() * CELLSIZE) {
            int row = (y - oy) / CELLSIZE;
            int col = (x - ox) / CELLSIZE;
            return new Tile(row, col);
        } else {
            return null;
        }
    }

    /**
     * Liefert den Hamster, wenn er in der getroffenen Kachel sitzt, sonst null.
     */
    public Hamster getHamster(int x, int y) {
        // Hit-testing reuses getTile, so a point outside the grid or on any other tile yields
        // null.
        Tile tile = getTile(x, y);
        if (tile != null && territorium.getHamsterCol() == tile.getCol()
                && territorium.getHamsterRow() == tile.getRow()) {
            return territorium.getHamster();
        } else {
            return null;
        }
    }

    /**
     * Lädt alle Bilder.
     */
    private void loadImages() {
        // Every image field is filled from the resource name passed to ImageLoader;
        // createTerritoryImage draws from these fields.
        cornImage = ImageLoader.getImage("Corn32.png");
        twoCornImage = ImageLoader.getImage("TwoCorn32.png");
        threeCornImage = ImageLoader.getImage("ThreeCorn32.png");
        fourCornImage = ImageLoader.getImage("FourCorn32.png");
        fiveCornImage = ImageLoader.getImage("FiveCorn32.png");
        sixCornImage = ImageLoader.getImage("SixCorn32.png");
        sevenCornImage = ImageLoader.getImage("SevenCorn32.png");
        eightCornImage = ImageLoader.getImage("EightCorn32.png");
        nineCornImage = ImageLoader.getImage("NineCorn32.png");
        tenCornImage = ImageLoader.getImage("TenCorn32.png");
        elevenCornImage = ImageLoader.getImage("ElevenCorn32.png");
        twelveCornImage = ImageLoader.getImage("TwelveCorn32.png");
        wallImage = ImageLoader.getImage("Wall32.png");
        hamsterNorthImage = ImageLoader.getImage(
                                                 "hamsternorth.png");
        hamsterWestImage = ImageLoader.getImage("hamsterwest.png");
        hamsterSouthImage = ImageLoader.getImage(
                                                 "hamstersouth.png");
        hamsterEastImage = ImageLoader.getImage("hamstereast.png");
    }

    /**
     * Aktualisiert das Bild, da sich die Daten geändert haben.
     */
    @Override
    public void update() {
        // On the event dispatch thread the rebuild and repaint run at once, because Swing
        // components are changed only on that thread.
        if (EventQueue.isDispatchThread()) {
            checkPreferredSize();
            createTerritoryImage();
            repaint();
        } else if (rebuildPosted.compareAndSet(false, true)) {
            // Only one rebuild waits at a time; it draws the latest state when it runs.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before rebuilding, so an update arriving from another
                    // thread while this one runs posts a new rebuild instead of being dropped.
                    rebuildPosted.set(false);
                    checkPreferredSize();
                    createTerritoryImage();
                    repaint();
                }
            });
        }
    }

    /**
     * Überprüft, ob sich die Dimension des Panels verändert hat und setzt es
     * ggf. auf die neue Dimension.
     */
    private void checkPreferredSize() {
        // Compares the size needed for the current grid with the last one applied; an unchanged
        // grid leaves the bitmap and layout alone.
        Dimension dim = calcPreferredSize();
        if (!dim.equals(dimension)) {
            if (territoryImage != null) {
                territoryImage.getGraphics().dispose();
                // Clearing the bitmap makes the following createTerritoryImage allocate one with
                // the new width and height.
                territoryImage = null;
            }
            dimension = dim;
            // Both the actual and preferred size are set so the panel resizes now and a
            // surrounding layout sees the new size too.
            setSize(dimension);
            setPreferredSize(dimension);
        }
    }

    /**
     * Berechnet die aktuelle Layoutdimension für die Größe des gewählten
     * Territoriums.
     */
    private Dimension calcPreferredSize() {
        return new Dimension((territorium.getNoOfCols() + 2) * CELLSIZE, (territorium
                .getNoOfRows() + 2) * CELLSIZE);
    }

    /**
     * Druckt den aktuellen Inhalt des Panels.
     */  
    public boolean print() {
        // Returns true both after printing and after the dialog is cancelled; only an exception
        // anywhere in the sequence yields false.
        try {
            PrinterJob pj = PrinterJob.getPrinterJob();  
            pj.setPrintable(new TerritoryPrint());
            PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
            // The job name travels as an attribute in the same set that is handed to the dialog
            // and to print.
            aset.add(new JobName("Hamster-Territorium", null)); 
            boolean result = pj.printDialog(aset);
            if (result){
                pj.print(aset);
            }
            return true;
        } catch (Exception exc) {
            exc.printStackTrace();
            return false;
        }
    }


    /**
     * Druckt den aktuellen Inhalt des Panels.
     */
    public boolean print2() {
        // Returns false when printing fails, true otherwise.
        PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();
        // Unlike print, the job name is set on the job itself, and only a PrinterException from
        // print is caught; exceptions from printDialog are not.
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setJobName("hallo");
        pj.setPrintable(new TerritoryPrint());
        if (pj.printDialog(aset)) {
            try {
                pj.print(aset);
            } catch (PrinterException e1) {
                e1.printStackTrace();
                return false;
            }
        }
        return true;
    } 


    /**
     * Implementierung des Interfaces Printable zum Drucken des Territoriums.
     */ 
    class TerritoryPrint implements Printable {
        // Wieviele Seiten sind auszudrucken?
        int NOOF_PAGES = 1; 

        @Override
        public int print(Graphics g, PageFormat pf, int pageIndex)
            throws PrinterException {
            // Exactly one page exists: index 0 is drawn and every higher index reports
            // NO_SUCH_PAGE, which ends the job.
            if (pageIndex >= NOOF_PAGES) {
                return Printable.NO_SUCH_PAGE;
            }
        
            // Prints the cached bitmap as last built, not a fresh rendering of the model.
            Image img = TerritoriumPanel.this.getTerritoryImage();

            double px = pf.getImageableX();
            double py = pf.getImageableY();
            double pw = pf.getImageableWidth();
            double ph = pf.getImageableHeight();

            double iw = img.getWidth(null);
            double ih = img.getHeight(null);

            int w=0;
            int h=0;

            // The smaller of the two scale factors is chosen so the image fits both ways; for a
            // printable area of 468 x 648 and a 331 x 265 image, 468/331 is about 1.41 against
            // 2.45, so width is fitted.
            if (pw/iw < ph/ih) {
                // Bild muss auf die Druckbreite skaliert werden.
                w = (int)pw;
                // Continuing the example, h = (int)(265 * 468 / 331) = 374, keeping the image's
                // aspect ratio.
                h = (int)(ih * pw/iw);
            } else {
                // Bild muss auf die Druckhöhe skaliert werden.
                h = (int)ph;
                w = (int)(iw * ph/ih);
            }
            // Bild muss von (x,y) aus auf das Blatt gemalt werden, damit es
            // zentriert ist.
            int x = (int)px + (int)(pw/2) - w/2;
            int y = (int)py + (int)(ph/2) - h/2;
        
            // Bild malen
            g.drawImage(TerritoriumPanel.this.getTerritoryImage(),
                                                                x, y, w, h, null);

            // Tells the printing system that page 0 was rendered.
            return Printable.PAGE_EXISTS;
        }
        
    }
}
