package trader.configuration.data;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import twslaunch.trader.common.ConfigElement;

import trader.action.ActionException;
import trader.common.tag.TagDescription;

/**
 * A page of a window's configuration that edits its settings in a view of its own: the page
 * builds the view, fills it from the configuration, reads the user's changes back and lets the
 * view go when the page closes. It is shown under its tag, in the application mode it names.
 */
public abstract class SettingsSection implements ConfigElement {

    private final TagDescription m_tag;
    private final ApplicationMode m_mode;

    public SettingsSection(TagDescription tag, ApplicationMode mode) {
        m_tag = tag;
        m_mode = mode;
    }

    public TagDescription getTag() {
        return m_tag;
    }

    /** The application mode the page is shown in. */
    public ApplicationMode getMode() {
        return m_mode;
    }

    /** Builds the view that edits the settings. */
    public abstract JComponent createView(IContentProvider contentProvider);

    /** Fills the view from the configuration. */
    public abstract void applyToView(JComponent component);

    /** Reads the user's changes from the view into the configuration. */
    public abstract void saveFromView(JComponent component) throws ActionException;

    /** Lets go of what the view holds; it is not used again. */
    public abstract void releaseView(JComponent component);
}
