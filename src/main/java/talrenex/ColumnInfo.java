package talrenex;

import feature.selector.FeatureKey;

import mivalia.DontObfuscate;

/**
 * A column of an execution table: its id (the id ColumnTextProvider reads a cell by), header name
 * and width, whether the user shows it, and the feature that must be on for it to show.
 */
public class ColumnInfo implements DontObfuscate {
	private int m_colId;
	private String m_name;
	private int m_width;
	private transient double m_exactWidth;
	private boolean m_enabled = true;
	private boolean m_required;
	private boolean m_sortEnabled = true;
	private int m_alignment = javax.swing.SwingConstants.LEFT;
	private transient FeatureKey m_feature;

	/**
	 * Bean constructor.
	 */
	public ColumnInfo() {
	}

	public ColumnInfo(int colId, String name, int width, FeatureKey feature) {
		m_colId = colId;
		m_name = name;
		m_width = width;
		m_feature = feature;
	}

	public int getColId() { return m_colId; }
	public void setColId(int colId) { m_colId = colId; }
	public String getName() { return m_name; }
	public void setName(String name) { m_name = name; }
	public int getWidth() { return m_width; }
	public void setWidth(int width) { m_width = width; }
	/** The width before rounding when the columns are scaled; 0 once the user sizes a column. */
	public double getExactWidth() { return m_exactWidth; }
	public void doubleWidth(double width) { m_exactWidth = width; }
	public boolean isEnabled() { return m_enabled; }
	public void setEnabled(boolean enabled) { m_enabled = enabled; }
	public boolean isRequired() { return m_required; }
	public void setRequired(boolean required) { m_required = required; }
	public boolean isSortEnabled() { return m_sortEnabled; }
	public void setSortEnabled(boolean sortEnabled) { m_sortEnabled = sortEnabled; }
	/** The cell alignment, a SwingConstants value; left unless set. */
	public int getAlignment() { return m_alignment; }
	public void setAlignment(int alignment) { m_alignment = alignment; }

	FeatureKey getFeature() { return m_feature; }

	/** The name of the feature the column needs, or null if it needs none. */
	public String featureTag() {
		return m_feature == null ? null : m_feature.getName();
	}

	/** True if the column needs no feature or its feature is on. */
	public boolean featureEnabled() {
		return m_feature == null || m_feature.isEnabled();
	}

	/** A column shows when its feature is on and the user has it enabled. */
	boolean isVisible() {
		return m_enabled && featureEnabled();
	}

	@Override
	public String toString() {
		return m_name;
	}
}
