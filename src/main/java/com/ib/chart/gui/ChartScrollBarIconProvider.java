package com.ib.chart.gui;

import com.ib.jolt.gui.components.scroll.LockableFlexibleScrollBar;
import com.ib.jolt.gui.components.scroll.ScrollBarArrow;
import com.ib.jolt.gui.components.scroll.ScrollBarIconProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.Icon;

/**
 * The icons of the scroll bars of charts: drawn triangles for the arrows, grey when the arrow
 * can not scroll further, and a drawn padlock for the lock.
 */
public final class ChartScrollBarIconProvider implements ScrollBarIconProvider {

	public static final ChartScrollBarIconProvider INSTANCE = new ChartScrollBarIconProvider();

	private static final int SIZE = 11;
	private static final Color ENABLED = new Color(0x50, 0x50, 0x50);
	private static final Color DISABLED = new Color(0xB0, 0xB0, 0xB0);

	private final Map<ScrollBarArrow.ArrowDirection, Icon> enabledArrows = new EnumMap<>(ScrollBarArrow.ArrowDirection.class);
	private final Map<ScrollBarArrow.ArrowDirection, Icon> disabledArrows = new EnumMap<>(ScrollBarArrow.ArrowDirection.class);
	private final Map<LockableFlexibleScrollBar.LockState, Icon> locks = new EnumMap<>(LockableFlexibleScrollBar.LockState.class);

	private ChartScrollBarIconProvider() {
		for (ScrollBarArrow.ArrowDirection direction : ScrollBarArrow.ArrowDirection.values()) {
			enabledArrows.put(direction, new ArrowIcon(direction, ENABLED));
			disabledArrows.put(direction, new ArrowIcon(direction, DISABLED));
		}
		for (LockableFlexibleScrollBar.LockState state : LockableFlexibleScrollBar.LockState.values()) {
			locks.put(state, new LockIcon(state == LockableFlexibleScrollBar.LockState.LOCKED));
		}
	}

	@Override
	public Icon getLockIcon(LockableFlexibleScrollBar.LockState state) {
		return locks.get(state);
	}

	@Override
	public Icon getArrowIcon(ScrollBarArrow.ArrowDirection direction, boolean enabled) {
		return (enabled ? enabledArrows : disabledArrows).get(direction);
	}

	/** A filled triangle pointing the arrow's way. */
	private static final class ArrowIcon implements Icon {
		private final ScrollBarArrow.ArrowDirection direction;
		private final Color color;

		ArrowIcon(ScrollBarArrow.ArrowDirection direction, Color color) {
			this.direction = direction;
			this.color = color;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			int lo = 2;
			int hi = SIZE - 3;
			int mid = SIZE / 2;
			Polygon p = new Polygon();
			switch (direction) {
				case NORTH:
					p.addPoint(x + lo, y + hi);
					p.addPoint(x + hi, y + hi);
					p.addPoint(x + mid, y + lo);
					break;
				case SOUTH:
					p.addPoint(x + lo, y + lo);
					p.addPoint(x + hi, y + lo);
					p.addPoint(x + mid, y + hi);
					break;
				case WEST:
					p.addPoint(x + hi, y + lo);
					p.addPoint(x + hi, y + hi);
					p.addPoint(x + lo, y + mid);
					break;
				default:
					p.addPoint(x + lo, y + lo);
					p.addPoint(x + lo, y + hi);
					p.addPoint(x + hi, y + mid);
					break;
			}
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(color);
			g2.fillPolygon(p);
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return SIZE;
		}

		@Override
		public int getIconHeight() {
			return SIZE;
		}
	}

	/** A padlock, with the shackle shut when locked and open when not. */
	private static final class LockIcon implements Icon {
		private final boolean locked;

		LockIcon(boolean locked) {
			this.locked = locked;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(ENABLED);
			g2.fillRect(x + 2, y + 5, SIZE - 4, SIZE - 6);
			// An open shackle is drawn lifted off the body, joined to it on the left only.
			int lift = locked ? 0 : 2;
			g2.drawArc(x + 3, y + 1 - lift, SIZE - 6, 8, 0, 180);
			if (!locked) {
				g2.drawLine(x + 3, y + 5 - lift, x + 3, y + 5);
			}
			g2.dispose();
		}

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
