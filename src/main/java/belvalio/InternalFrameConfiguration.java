package belvalio;

import java.awt.Rectangle;

import javax.swing.JInternalFrame;

import mivalia.DontObfuscate;

/**
 * This class allows saving and restoring of the size/bounds of internal frames.
 * The main bounds determine the bounds when internal frame is not maximized;
 * the bounds while maximized are kept separately.
 */
public class InternalFrameConfiguration extends ExtendedConfiguration implements DontObfuscate, IWindowBoundsConfiguration  {
	
	private static final int DEFAULT_WIDTH = 640;
	private static final int DEFAULT_HEIGHT = 480;
	
	private int m_x;
	private int m_y;
	private int m_width;
	private int m_height;
	
	// bounds while maximized
	private int m_maxWidth = 0;
	private int m_maxHeight = 0;
	private int m_maxY = 0;
	private int m_maxX = 0;
	
	private String m_premade;
	
	/**
	 * The original desktop size used for scaling; not serialized.
	 */
	private transient int m_originalDesktopWidth;
	/**
	 * Being transient, after a reload these are zero and getScaledBounds returns unscaled bounds
	 * until they are set again.
	 */
	private transient int m_originalDesktopHeight;
	
	/**
	 * Max bounds count only when both width and height are non-zero; zero means none were saved.
	 */
	public boolean hasMaxBounds() {
		return m_maxWidth != 0 && m_maxHeight != 0;
	}
	
	@Override
	public String getPremade() {
		return m_premade;
	}
	
	public int getX() {
		return m_x;
	}

	public int getY() {
		return m_y;
	}

	public int getWidth() {
		return m_width;
	}

	public int getHeight() {
		return m_height;
	}
	
	/**
	 * Set the original desktop pane width for scaling.
	 * @param originalDesktopWidth the originalDesktopWidth to set
	 */
	public void setOriginalDesktopWidth(int originalDesktopWidth) {
		m_originalDesktopWidth = originalDesktopWidth;
	}

	/**
	 * Same for the height.
	 * @param originalDesktopHeight the originalDesktopHeight to set
	 */
	public void setOriginalDesktopHeight(int originalDesktopHeight) {
		m_originalDesktopHeight = originalDesktopHeight;
	}
	
	public void setPremade(String premade) {
		m_premade = premade;
	}
	
	/**
	 * Apply (only) the normal bounds to the internal frame.
	 * If width or height is non-positive the default size is used.
	 * @param frame the frame to size
	 * @return true if the window was set to size other than default
	 */
	public boolean applyBounds(JInternalFrame frame) {
		if (m_width > 0 && m_height > 0) {
			frame.setBounds(m_x, m_y, m_width, m_height);
			return true;
		}
		
		// Default size is placed at the desktop origin.
		frame.setBounds(0, 0, DEFAULT_WIDTH, DEFAULT_HEIGHT);
		return false;
	}

	/**
	 * Store the normal bounds of the frame.
	 * @param frame the frame to read from
	 */
	public void saveBounds(JInternalFrame frame) {
		// Normal bounds are used so a maximized frame stores its restored size, not the maximized
		// one.
		setBounds(frame.getNormalBounds());
	}

	/**
	 * Sets the bounds of this object.
	 */
	@Override
	public void setBounds(Rectangle r) {
		m_x = r.x;
		m_y = r.y;
		m_width = r.width;
		m_height = r.height;
	}
	
	/**
	 * Max bounds, premade and the original desktop size are left as they were.
	 */
	public InternalFrameConfiguration loadFrom(WindowConfiguration wc) {
		m_x = wc.getX();
		m_y = wc.getY();
		m_width = wc.getWidth();
		m_height = wc.getHeight();
		
		// there are no max bounds
		return this;
	}

	/**
	 * Copies the normal bounds only, not the max bounds or premade.
	 * @return the copy
	 */
	public InternalFrameConfiguration copy() {
		InternalFrameConfiguration copy = new InternalFrameConfiguration();
		copy.m_x = m_x;
		copy.m_y = m_y;
		copy.m_width = m_width;
		copy.m_height = m_height;
		return copy;
	}
	
	/**
	 * Set the bounds while maximized.
	 * @param r the maximized bounds
	 */
	public void setMaxBounds(Rectangle r) {
		m_maxX = r.x;
		m_maxY = r.y;
		m_maxWidth = r.width;
		m_maxHeight = r.height;
	}

	/**
	 * Scales both corners and derives size from their difference, so adjoining frames stay
	 * adjoining. With x=10, width=100 and factor 1.25: x=ceil(12.5)=13, right=ceil(137.5)=138,
	 * width=125.
	 */
	public void scale(ScaleFactor factor) {
		int x2 = m_x + m_width;
		int y2 = m_y + m_height;
		
		m_x = (int)Math.ceil(factor.getXFactor() * (double)m_x);
		m_y = (int)Math.ceil(factor.getYFactor() * (double)m_y);
		x2 =  (int)Math.ceil(factor.getXFactor() * (double)x2);
		y2 =  (int)Math.ceil(factor.getYFactor() * (double)y2);
		
		m_width = x2 - m_x;
		m_height = y2 - m_y;
		
		// scale the max bounds if there are any
		if (hasMaxBounds()) {
			x2 = m_maxX + m_maxWidth;
			y2 = m_maxY + m_maxHeight;
			
			m_maxX = (int)Math.ceil(factor.getXFactor() * (double)m_maxX);
			m_maxY = (int)Math.ceil(factor.getYFactor() * (double)m_maxY);
			x2 =  (int)Math.ceil(factor.getXFactor() * (double)x2);
			y2 =  (int)Math.ceil(factor.getYFactor() * (double)y2);
			
			m_maxWidth = x2 - m_maxX;
			m_maxHeight = y2 - m_maxY;
		}
		
		// A zero desktop size means none was recorded and stays zero instead of being scaled.
		if (m_originalDesktopWidth != 0) {
			m_originalDesktopWidth = (int)Math.ceil(factor.getXFactor() * (double)m_originalDesktopWidth);
		} 
		
		if (m_originalDesktopHeight != 0) {
			m_originalDesktopHeight = (int)Math.ceil(factor.getYFactor() * (double)m_originalDesktopHeight);	
		}
	}
	
	/**
	 * Returns the unscaled bounds.
	 */
	@Override
	public Rectangle getBounds() {
		return getScaledBounds(0,0);
	}

	/**
	 * Returns the stored bounds unchanged unless both the given desktop size and the recorded
	 * original size are positive. Desktop 1920 wide against an original 1280 gives an x factor of
	 * 1.5.
	 */
	public Rectangle getScaledBounds(int desktopWidth, int desktopHeight) {		
		// create a rectangle from us ...
		Rectangle r = new Rectangle(m_x, m_y, m_width, m_height);
		
		if (desktopWidth <= 0 || desktopHeight <= 0) {
			return r;
		}
		
		// .. but if we have an original bounds we scale 
		if (m_originalDesktopWidth <= 0 || m_originalDesktopHeight <= 0) {
			return r;
		}
		
		double xFactor = (double)desktopWidth / (double)m_originalDesktopWidth;
		double yFactor = (double)desktopHeight / (double)m_originalDesktopHeight;

		int x2 = m_x + m_width;
		int y2 = m_y + m_height;
		
		r.x = (int)Math.ceil(xFactor * (double)m_x);
		r.y = (int)Math.ceil(yFactor * (double)m_y);
		x2 =  (int)Math.ceil(xFactor * (double)x2);
		y2 =  (int)Math.ceil(yFactor * (double)y2);
		
		r.width = x2 - r.x;
		r.height = y2 - r.y;
		
		return r;
	}
	
	/**
	 * Make sure this configuration fits desktop pane.
	 * @param dbounds the desktop pane bounds
	 */
	public void fitWithin(Rectangle dbounds) {
		if (m_x < dbounds.x) {
			m_x = dbounds.x;
		}
		
		if (m_y < dbounds.y) {
			m_y = dbounds.y;
		}
		
		int x2 = m_x + m_width;
		int y2 = m_y + m_height;
		int dx2 = dbounds.x + dbounds.width;
		int dy2 = dbounds.y + dbounds.height;
		
		if (x2 > dx2) {
			m_x -= x2 - dx2;
			if (m_x < dbounds.x) {
				m_x = dbounds.x;
			}
		}
		
		if (y2 > dy2) {
			m_y -= y2 - dy2;
			if (m_y < dbounds.y) {
				m_y = dbounds.y;
			}
		}
	}

	/**
	 * Moves the top edge by delta while keeping the bottom edge where it was.
	 */
	public void adjustTop(int delta) {
		m_y += delta;
		m_height -= delta;
	}

	public void setHeight(int i) {
		m_height = i;
	}

}
