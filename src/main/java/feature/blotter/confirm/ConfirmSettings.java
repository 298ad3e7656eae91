package feature.blotter.confirm;

import mivalia.ISetting;

/**
 * Settings of the confirm window: the width it had when last closed, below which its preferred
 * width does not drop.
 */
public class ConfirmSettings implements ISetting {
	private int m_width;

	public int getWidth() { return m_width; }

	public void setWidth(int width) { m_width = width; }
}
