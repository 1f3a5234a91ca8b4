/*
 * Declares an internal frame subclass that adds no members or behaviour.
 */
package game.economics.gui;

import javax.swing.JInternalFrame;

public class EconomicOrdersFrame extends JInternalFrame {}
