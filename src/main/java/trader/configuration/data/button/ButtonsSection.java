package trader.configuration.data.button;

import twslaunch.trader.common.ConfigElement;

import trader.common.tag.Tag;
import trader.common.tag.TagType;
import trader.configuration.data.TraderConfig;

/**
 * The section of a window's configuration that holds one set of its buttons, under a tag.
 */
public class ButtonsSection implements ConfigElement {

    private final ButtonsMgr m_buttonsMgr;
    private final Tag m_tag;
    private final TraderConfig m_config;

    public ButtonsSection(ButtonsMgr buttonsMgr) {
        this(buttonsMgr, TagType.BUTTONS, null);
    }

    public ButtonsSection(ButtonsMgr buttonsMgr, Tag tag) {
        this(buttonsMgr, tag, null);
    }

    public ButtonsSection(ButtonsMgr buttonsMgr, TraderConfig config) {
        this(buttonsMgr, TagType.BUTTONS, config);
    }

    private ButtonsSection(ButtonsMgr buttonsMgr, Tag tag, TraderConfig config) {
        m_buttonsMgr = buttonsMgr;
        m_tag = tag;
        m_config = config;
    }

    public ButtonsMgr getButtonsMgr() {
        return m_buttonsMgr;
    }

    public Tag getTag() {
        return m_tag;
    }

    /** The configuration the buttons belong to; null where the section was not given it. */
    public TraderConfig getConfig() {
        return m_config;
    }
}
