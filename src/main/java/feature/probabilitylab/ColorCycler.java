/*
 * Hands out display colors from a fixed list of six, skipping colors already marked as used.
 * Callers reset it, mark the colors already taken, then ask for new ones with nextColor.
 */
package feature.probabilitylab;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

class ColorCycler {

	private static final Color[] COLOR_LIST = new Color[] { Color.PINK, Color.MAGENTA, Color.YELLOW, Color.RED, Color.CYAN, Color.GREEN, };
	
	private final Set<Color> m_used = new HashSet<Color>();
	
	private int m_next = 0;
	
	private ColorCycler() {
		
	}
	
	// Creation goes through this constructor; the argument is not used
	ColorCycler(IdleCheckTask marker) {
		this();
	}
	
	/**
	 * Keeps drawing until it gets an unused color. Example: with PINK and MAGENTA marked, YELLOW
	 * is returned. The loop always ends: once the list runs out, pickColor resets, which also
	 * clears every used mark.
	 */
	public Color nextColor() {
		Color next = pickColor();
		
		while ( m_used.contains(next) ) {
			next = pickColor();
		}
		
		return next;
	}
	
	public void markUsed(Color color) {
		m_used.add(color);
	}
	
	private Color pickColor() {
		if ( m_next == COLOR_LIST.length)
			reset();
		
		return COLOR_LIST[m_next++];
	}

	public void reset() {
		m_next = 0;
		m_used.clear();
	}
}
