package feature.font;

/**
 * The stored size of a font type and whether the user sized it apart from its parent type.
 */
public class FontTypeData {
	private int m_size;
	private boolean m_customized;

	public FontTypeData(int size) {
		this(size, false);
	}

	/** Data as the settings reader makes it, before it reads the size. */
	private FontTypeData() {
		this(0);
	}

	public FontTypeData(int size, boolean customized) {
		m_size = size;
		m_customized = customized;
	}

	public int getSize() {
		return m_size;
	}

	public void setSize(int size) {
		m_size = size;
	}

	public boolean isCustomized() {
		return m_customized;
	}

	public void setCustomized(boolean customized) {
		m_customized = customized;
	}

	@Override
	public String toString() {
		return "FontTypeData[" + m_size + (m_customized ? ", customized]" : "]");
	}
}
