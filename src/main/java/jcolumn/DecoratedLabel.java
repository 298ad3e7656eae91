/*
 * Shows a label whose icon is a DecorationIcon, built from the owner and color.
 */
package jcolumn;

import java.awt.Color;

import javax.swing.JLabel;

class DecoratedLabel extends JLabel {

	final DecoratedRenderer owner;

	DecoratedLabel(DecoratedRenderer owner, Color for_bug) {
		super(new DecorationIcon(owner, for_bug));

		this.owner = owner;
	}
}
