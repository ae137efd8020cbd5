/*
 * Fixes the view factory's product type to Swing JComponent.
 */
package tdd.utils;

import javax.swing.JComponent;

public abstract class JComponentFactory extends ViewFactory<JComponent> {
}
