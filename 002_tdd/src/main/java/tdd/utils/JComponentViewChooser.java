/*
 * Fixes the view chooser's product type to Swing JComponent.
 */
package tdd.utils;

import javax.swing.JComponent;

public class JComponentViewChooser extends ViewChooser<JComponent> {
}
