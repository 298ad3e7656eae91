package belvalio;

import java.awt.Rectangle;
import java.util.Map;

import mivalia.DontObfuscate;

import trader.common.StatusInfo;

import jutils.Log;

/**
 * The saved state of one window: its names (the primary name and the slot, which make its key), its
 * bounds and flags, its group, its contents and the configurations of its parts by key.
 */
public class WindowConfiguration implements DontObfuscate, IWindowBoundsConfiguration {
	private String m_namePrimary;
	private String m_nameSecondary;
	private String m_title;
	private String m_subtitle;
	private String m_premade;
	private String m_containerId;
	private String m_containerName;
	private String m_containerTitle;
	private String m_containerMarker;
	private String m_parentId;
	private String m_tabName;
	private String m_savedTabName;
	private String m_uniqueDesktopName;
	private String m_linkedName;
	private String m_windowStyle;
	private int m_x;
	private int m_y;
	private int m_width;
	private int m_height;
	private int m_group;
	private boolean m_visible;
	private boolean m_enabled = true;
	private boolean m_persistent;
	private boolean m_persisted;
	private boolean m_restore;
	private boolean m_locked;
	private boolean m_pinned;
	private boolean m_snapped;
	private boolean m_snappingCleared;
	private boolean m_open;
	private boolean m_shown = true;
	private boolean m_docked;
	private boolean m_floating;
	private boolean m_framed = true;
	private boolean m_embedded;
	private boolean m_contentOnly;
	private ListOfContents m_contents = new ListOfContents();
	private ExtendedConfigurationMap m_extendedConfiguration = new ExtendedConfigurationMap();
	private ExtendedConfigurationMap m_componentConfiguration = new ExtendedConfigurationMap();

	private transient StatusInfo m_status;
	private transient Callback2<StatusInfo, WindowConfiguration> m_statusCallback;

	public WindowConfiguration() {
	}

	public WindowConfiguration(String primaryName, String secondaryName) {
		m_namePrimary = primaryName;
		m_nameSecondary = secondaryName;
	}

	/** The key the window is stored under in the settings (see WindowConfigurationMap.createKey). */
	public String getKey() { return WindowConfigurationMap.createKey(m_namePrimary, m_nameSecondary); }

	/** Takes both names from a key. */
	public void setKey(String key) {
		int separator = key.indexOf('|');
		m_namePrimary = separator < 0 ? key : key.substring(0, separator);
		m_nameSecondary = separator < 0 ? null : key.substring(separator + 1);
	}

	/** The window's name: its primary name. */
	public String getName() { return m_namePrimary; }
	public void setName(String name) { m_namePrimary = name; }
	public String getPrimaryName() { return m_namePrimary; }
	public void setPrimaryName(String name) { m_namePrimary = name; }
	public String getSecondaryName() { return m_nameSecondary; }
	public void setSecondaryName(String name) { m_nameSecondary = name; }
	public String getRootName() { return m_namePrimary; }

	public String getTitle() { return m_title; }
	public void setTitle(String title) { m_title = title; }
	/** The title as stored: a language key or the text itself. */
	public String getTitleKey() { return m_title; }
	public String getSubtitle() { return m_subtitle; }
	/** The title when one is set, else the primary name. */
	public String getDisplayName() { return Log.isEmpty(m_title) ? m_namePrimary : m_title; }
	public String getDesktopTitle() { return getDisplayName(); }
	@Override
	public String getPremade() { return m_premade; }

	/** The container window this one sits in: windows are found by it. */
	public String getLinkKey() { return m_containerId; }
	public void setContainerId(String id) { m_containerId = id; }
	public String getContainerName() { return m_containerName; }
	public void setContainerName(String name) { m_containerName = name; }
	public String getContainerTitle() { return m_containerTitle; }
	public String getContainerMarker() { return m_containerMarker; }
	public void setContainerMarker(String marker) { m_containerMarker = marker; }
	public void setParentId(String id) { m_parentId = id; }
	public String getLinkedName() { return m_linkedName; }

	/** The desktop tab of the container that the window is on: windows are grouped by it. */
	public String getDesktopTabName() { return m_tabName; }
	public String getTabGroupName() { return m_tabName; }
	public String getGroupKey() { return m_tabName; }
	public void setTabName(String name) { m_tabName = name; }
	public void setSavedTabName(String name) { m_savedTabName = name; }
	public String getUniqueDesktopName() { return m_uniqueDesktopName; }
	public void setUniqueDesktopName(String name) { m_uniqueDesktopName = name; }

	public int getX() { return m_x; }
	public void setX(int x) { m_x = x; }
	public int getY() { return m_y; }
	public void setY(int y) { m_y = y; }
	public int getWidth() { return m_width; }
	public void setWidth(int width) { m_width = width; }
	public int getHeight() { return m_height; }
	public void setHeight(int height) { m_height = height; }
	/** The width that the contents take: the whole window's. */
	public int getContentWidth() { return m_width; }

	@Override
	public Rectangle getBounds() { return new Rectangle(m_x, m_y, m_width, m_height); }

	@Override
	public void setBounds(Rectangle r) {
		m_x = r.x;
		m_y = r.y;
		m_width = r.width;
		m_height = r.height;
	}

	/** Scales both corners, so that adjoining windows stay adjoining, and the frames inside. */
	public void scale(ScaleFactor factor) {
		int x2 = (int) Math.ceil(factor.getXFactor() * (m_x + m_width));
		int y2 = (int) Math.ceil(factor.getYFactor() * (m_y + m_height));
		m_x = (int) Math.ceil(factor.getXFactor() * m_x);
		m_y = (int) Math.ceil(factor.getYFactor() * m_y);
		m_width = x2 - m_x;
		m_height = y2 - m_y;
		for (Object ec : m_extendedConfiguration.values()) {
			if (ec instanceof InternalFrameConfiguration) {
				((InternalFrameConfiguration) ec).scale(factor);
			}
		}
	}

	/** Keeps the window inside sensible bounds: no negative size. */
	public void validate() {
		m_width = Math.max(0, m_width);
		m_height = Math.max(0, m_height);
	}

	public WindowGroup getGroup() { return WindowGroup.byId(m_group); }
	public void setGroup(WindowGroup group) { m_group = group == null ? WindowGroup.GROUP_NONE.getId() : group.getId(); }
	public void setWindowGroup(WindowGroup group) { setGroup(group); }

	public boolean isVisible() { return m_visible; }
	public void setVisible(boolean visible) { m_visible = visible; }
	public void setEnabled(boolean enabled) { m_enabled = enabled; }
	public boolean isEnabled() { return m_enabled; }
	public void setPersistent(boolean persistent) { m_persistent = persistent; }
	public boolean isPersistent() { return m_persistent; }
	public void setPersisted(boolean persisted) { m_persisted = persisted; }
	public boolean isRestore() { return m_restore; }
	public boolean isLocked() { return m_locked; }
	public boolean isPinned() { return m_pinned; }
	public boolean isSnapped() { return m_snapped; }
	public boolean isSnappingCleared() { return m_snappingCleared; }
	public void setSnappingCleared(boolean cleared) { m_snappingCleared = cleared; }
	public void setOpen(boolean open) { m_open = open; }
	public void setShown(boolean shown) { m_shown = shown; }
	public void setDocked(boolean docked) { m_docked = docked; }
	public void setFloating(boolean floating) { m_floating = floating; }
	public void setFramed(boolean framed) { m_framed = framed; }
	public void setEmbedded(boolean embedded) { m_embedded = embedded; }
	public void setContentOnly(boolean contentOnly) { m_contentOnly = contentOnly; }
	public void setWindowStyle(String style) { m_windowStyle = style; }

	public StatusInfo getStatusInfo() { return m_status; }
	public void setStatusInfo(StatusInfo status) { setStatus(status); }

	/** A new status reaches the callback that was set for it. */
	public void setStatus(StatusInfo status) {
		m_status = status;
		if (m_statusCallback != null) {
			m_statusCallback.callback(status, this);
		}
	}

	public void setStatusCallback(StatusInfo status, Callback2<StatusInfo, WindowConfiguration> callback) {
		m_status = status;
		m_statusCallback = callback;
	}

	// contents

	public ListOfContents getContents() { return m_contents; }
	public ListOfContents getContentList() { return m_contents; }
	public int getContentCount() { return m_contents.size(); }
	public AbstractContent getContentAt(int i) { return m_contents.get(i); }
	public AbstractContent getContent(int i) { return m_contents.get(i); }
	public AbstractContent getFirstContent() { return m_contents.isEmpty() ? null : m_contents.get(0); }
	public void addContent(AbstractContent content) { m_contents.add(content); }
	public void clearContent() { m_contents.clear(); }

	/** The one content of the window. */
	public void setContent(AbstractContent content) {
		m_contents.clear();
		m_contents.add(content);
	}

	/** The first content of the class, or null. */
	public <T> T findContent(Class<T> type) {
		for (AbstractContent content : m_contents) {
			if (type.isInstance(content)) {
				return type.cast(content);
			}
		}
		return null;
	}

	/** Every content of the class that the filter accepts, in window order. */
	public <T> java.util.List<T> findContents(Class<T> type, java.util.function.Predicate<? super T> filter) {
		java.util.List<T> result = new java.util.ArrayList<T>();
		for (AbstractContent content : m_contents) {
			if (type.isInstance(content) && filter.test(type.cast(content))) {
				result.add(type.cast(content));
			}
		}
		return result;
	}

	/** The first content of the class; one is made and added when the window has none. */
	public <T extends AbstractContent> T getContent(Class<T> type) {
		T content = findContent(type);
		if (content == null) {
			content = type.cast(mivalia.Util.newInstance(type));
			if (content != null) {
				addContent(content);
			}
		}
		return content;
	}

	public void copyContentFrom(WindowConfiguration other) {
		m_contents = new ListOfContents();
		m_contents.addAll(other.m_contents);
	}

	// extended configurations

	public ExtendedConfigurationMap getExtendedConfigurations() { return m_extendedConfiguration; }
	public ExtendedConfigurationMap getExtensions() { return m_extendedConfiguration; }

	public ExtendedConfiguration getExtendedConfiguration(String key) {
		Object ec = m_extendedConfiguration.getConfiguration(key);
		return ec instanceof ExtendedConfiguration ? (ExtendedConfiguration) ec : null;
	}

	public ExtendedConfiguration getExtension(String key) { return getExtendedConfiguration(key); }

	public ExtendedConfiguration putExtendedConfiguration(String key, ExtendedConfiguration configuration) {
		Object old = m_extendedConfiguration.put(key, configuration);
		return old instanceof ExtendedConfiguration ? (ExtendedConfiguration) old : null;
	}

	public void putConfiguration(String key, ExtendedConfiguration configuration) { putExtendedConfiguration(key, configuration); }

	public void putExtension(String key, Object value) { m_extendedConfiguration.put(key, value); }

	public Object removeExtendedConfiguration(String key) { return m_extendedConfiguration.remove(key); }

	public Object removeSetting(String key) { return removeExtendedConfiguration(key); }

	/** The configurations of the frames and tabs inside a container window. */
	public ExtendedConfiguration getComponentConfiguration(String key) {
		Object ec = m_componentConfiguration.getConfiguration(key);
		return ec instanceof ExtendedConfiguration ? (ExtendedConfiguration) ec : null;
	}

	public void putComponentConfiguration(String key, ExtendedConfiguration configuration) { m_componentConfiguration.put(key, configuration); }

	public Object removeComponentConfiguration(String key) { return m_componentConfiguration.remove(key); }

	/** Takes over the parts of the other window whose configurations are of the given classes. */
	@SafeVarargs
	public final void copyGraphicalConfiguration(WindowConfiguration other, Class<? extends ExtendedConfiguration>... types) {
		for (Map.Entry<String, Object> e : other.m_extendedConfiguration.entrySet()) {
			for (Class<? extends ExtendedConfiguration> type : types) {
				if (type.isInstance(e.getValue())) {
					m_extendedConfiguration.put(e.getKey(), e.getValue());
				}
			}
		}
	}

	// copies

	/** Takes the place and the flags of another window: bounds, group, visibility and window style. */
	public void inheritFrom(WindowConfiguration other) {
		setBounds(other.getBounds());
		m_group = other.m_group;
		m_visible = other.m_visible;
		m_locked = other.m_locked;
		m_pinned = other.m_pinned;
		m_docked = other.m_docked;
		m_floating = other.m_floating;
		m_framed = other.m_framed;
		m_windowStyle = other.m_windowStyle;
	}

	/** Takes everything that the other window saved, names included. */
	public void copyFrom(WindowConfiguration other) {
		WindowsSettings.xmlCopy(other, this);
	}

	/** A copy through the settings XML, so that it shares nothing with this one. */
	public WindowConfiguration copy() {
		return WindowsSettings.xmlCopy(this, new WindowConfiguration());
	}

	@Override
	public String toString() {
		return "WindowConfiguration[" + getKey() + "]";
	}
}
