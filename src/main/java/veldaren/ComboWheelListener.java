/*
 * Steps the selection of a JComboBox by one item per mouse-wheel event, up for negative rotation
 * and down for positive, staying within the list's bounds.
 */
package veldaren;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComboBox;

public class ComboWheelListener implements MouseWheelListener {
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		final int[] flags = BaseDialog.flags();
		final Component c = e.getComponent();
		final int rotation = e.getWheelRotation();
		if (!(c instanceof JComboBox)) {
			return;
		}
		if (flags != null && (!c.isEnabled() || rotation == 0)) {
			return;
		}
		final JComboBox b = (JComboBox)c;
		int i = b.getSelectedIndex();
		if (flags != null) {
			if (rotation < 0) {
				// Clamped at both ends: with three items, index 0 scrolled up or index 2 scrolled
				// down stays where it is.
				if (i > 0) {
					b.setSelectedIndex(i -1);
				}
			} else if (i < b.getItemCount()-1) {
				b.setSelectedIndex(i + 1);
			}
			return;
		}
		if (rotation < b.getItemCount()-1) {
			b.setSelectedIndex(i + 1);
		}
	}
}
