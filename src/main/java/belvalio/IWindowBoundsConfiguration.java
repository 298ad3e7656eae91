package belvalio;

import java.awt.Rectangle;

/**
 * A saved window or frame whose bounds can be read and placed, as tiling does.
 */
public interface IWindowBoundsConfiguration {
	Rectangle getBounds();

	void setBounds(Rectangle r);

	String getPremade();
}
