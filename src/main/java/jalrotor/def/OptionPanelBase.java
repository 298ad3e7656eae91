package jalrotor.def;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.ClientApp;

/**
 * An option with a selector and a panel of fields. The selectors of a dialog's options share a
 * button group, so choosing one deselects the others; the fields follow their selector.
 */
public abstract class OptionPanelBase
{
    private final JCheckBox m_selector;
    private final JPanel m_panel;

    protected OptionPanelBase(String title, JPanel panel)
    {
        m_selector = new JCheckBox(title);
        m_panel = panel;
        m_selector.addItemListener(e -> onSelectionChanged());
    }

    public JCheckBox getSelector()
    {
        return m_selector;
    }

    /** The panel that holds the option's fields. */
    public JPanel getPanel()
    {
        return m_panel;
    }

    /** Checks or clears the selector, and the fields follow. */
    public void setSelector(boolean selected)
    {
        m_selector.setSelected(selected);
        onSelectionChanged();
    }

    /** Makes this the chosen option of its group. */
    protected void activate()
    {
        setSelector(true);
    }

    /** An option applies its fields only while it is the chosen one of its group. */
    protected boolean isValidGroup()
    {
        return m_selector.isSelected();
    }

    /** The fields are enabled only while the selector is checked. */
    protected void onSelectionChanged()
    {
        setEnabled(m_selector.isEnabled());
    }

    public abstract void setEnabled(boolean enable);

    protected ClientApp getClient()
    {
        return ClientApp.getInstance();
    }
}
