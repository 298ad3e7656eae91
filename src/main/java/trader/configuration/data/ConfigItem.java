package trader.configuration.data;

import belvalio.UISettings;

import twslaunch.trader.common.ConfigElement;

import trader.common.tag.Tag;

/**
 * The section of a window's configuration that edits its display settings, under a tag; a locked
 * section only shows them.
 */
public class ConfigItem implements ConfigElement {

    private final UISettings m_settings;
    private final boolean m_locked;
    private final Tag m_tag;

    public ConfigItem(UISettings settings, boolean locked, Tag tag) {
        m_settings = settings;
        m_locked = locked;
        m_tag = tag;
    }

    public UISettings getSettings() {
        return m_settings;
    }

    public boolean isLocked() {
        return m_locked;
    }

    public Tag getTag() {
        return m_tag;
    }
}
