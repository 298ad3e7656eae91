package com.ib.nia.omed.view.volcurve;

import com.ib.jolt.gui.components.scroll.LockableFlexibleScrollBar.LockState;
import com.ib.jolt.gui.components.scroll.ScrollBarArrow.ArrowDirection;
import com.ib.jolt.gui.components.scroll.ScrollBarIconProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;

/**
 * The icons of the charts' scroll bars, drawn: a triangle for each arrow, a padlock for the lock.
 */
final class ScrollBarIcons implements ScrollBarIconProvider {

	static final ScrollBarIcons INSTANCE = new ScrollBarIcons();

	private static final int SIZE = 9;

	private ScrollBarIcons() {
	}

	@Override
	public Icon getLockIcon(LockState state) {
		return new Drawn() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(Color.DARK_GRAY);
				g.fillRect(x + 1, y + 4, SIZE - 2, SIZE - 4);
				// the shackle stands open while unlocked
				int shift = state == LockState.LOCKED ? 0 : 2;
				g.drawArc(x + 2, y - shift, SIZE - 5, 8, 0, 180);
			}
		};
	}

	@Override
	public Icon getArrowIcon(ArrowDirection direction, boolean enabled) {
		return new Drawn() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				g.setColor(enabled ? Color.DARK_GRAY : Color.LIGHT_GRAY);
				int m = SIZE / 2;
				Polygon p = new Polygon();
				switch (direction) {
				case NORTH:
					p.addPoint(x + m, y + 1);
					p.addPoint(x, y + SIZE - 2);
					p.addPoint(x + SIZE, y + SIZE - 2);
					break;
				case SOUTH:
					p.addPoint(x, y + 2);
					p.addPoint(x + SIZE, y + 2);
					p.addPoint(x + m, y + SIZE - 1);
					break;
				case WEST:
					p.addPoint(x + 1, y + m);
					p.addPoint(x + SIZE - 2, y);
					p.addPoint(x + SIZE - 2, y + SIZE);
					break;
				default:
					p.addPoint(x + 2, y);
					p.addPoint(x + 2, y + SIZE);
					p.addPoint(x + SIZE - 1, y + m);
					break;
				}
				g.fillPolygon(p);
			}
		};
	}

	private abstract static class Drawn implements Icon {

		@Override
		public int getIconWidth() {
			return SIZE;
		}

		@Override
		public int getIconHeight() {
			return SIZE;
		}
	}
}
