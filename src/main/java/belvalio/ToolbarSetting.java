/*
 * Holds the toolbar's display preferences: whether it is shown, whether icons and text appear, the
 * icon size, the item list and a version number, plus two deprecated font fields. The icon size is
 * a plain int, and setLargeIcon and isLargeIcon translate a large/normal flag to and from the two
 * size constants. onSave and onLoad are empty hooks.
 */
package belvalio;

import feature.font.FontDefaults;

import jtoolbar.MessageSink;

public class ToolbarSetting {

	/**
	 * New instances start at this version through the m_version initializer; setVersion can
	 * overwrite it with any other number.
	 */
	public static final int CURRENT_VERSION = 14;

	public static final int NORMAL_ICON_SIZE = 20;
	public static final int LARGE_ICON_SIZE = 30;

	private int m_version = CURRENT_VERSION;
	private boolean m_show = true;
	private boolean m_showIcons = true;
	private boolean m_showText = true;
	@Deprecated
	private String m_fontName = FontDefaults.DEFAULT_NAME;
	@Deprecated
	private int m_fontSize = FontDefaults.DEFAULT_SIZE;
	private int m_iconSize = NORMAL_ICON_SIZE;
	private ListOfToolbarItem m_items = new ListOfToolbarItem();


	public ToolbarSetting() {
	}

	public int getVersion() {
		return m_version;
	}

	public boolean getShowIcons() {
		return m_showIcons;
	}

	public boolean getShow() {
		return m_show;
	}

	public boolean getShowText() {
		return m_showText;
	}

	public int getIconSize() {
		return m_iconSize;
	}

	public MessageSink getItems() {
		return m_items;
	}

	/**
	 * Only an exact 30 counts as large, so a custom size such as 25 set through setIconSize reads
	 * as not large.
	 */
	public boolean isLargeIcon() {
		return getIconSize() == LARGE_ICON_SIZE;
	}

	public void setItems(ListOfToolbarItem items) {
		m_items = items;
	}

	public void setVersion(int version) {
		m_version = version;
	}

	public void setShow(boolean flag) {
		m_show = flag;
	}

	public void setShowIcons(boolean show) {
		m_showIcons = show;
	}

	public void setShowText(boolean show) {
		m_showText = show;
	}

	public void setIconSize(int iconSize) {
		m_iconSize = iconSize;
	}

	/**
	 * true gives 30 and false gives 20, so any custom size set earlier through setIconSize is
	 * replaced.
	 */
	public void setLargeIcon(boolean flag) {
		m_iconSize = flag ? LARGE_ICON_SIZE : NORMAL_ICON_SIZE;
	}

	/**
	 * Replaces the deprecated font name with whatever FontDefaults.validateName returns for it.
	 */
	public void normalizeFontName() {
		m_fontName = FontDefaults.validateName( m_fontName);
	}

	public void onSave() {
	}

	public void onLoad() {
	}

}
