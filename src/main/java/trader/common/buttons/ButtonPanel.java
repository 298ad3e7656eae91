package trader.common.buttons;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import feature.font.FontType;

import jclient.ClientApp;

import jutils.Log;

import pelbetec.ActionException;
import pelbetec.HotkeyAction;
import feature.integratedticket.buttons.RelayoutButtonsPanel;

import trader.common.ComponentFactory;
import trader.common.tag.TagDescription;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;

/**
 * A row or column of the configurable buttons of a buttons manager. It shows the selected ones;
 * at first all are selected. Each reload tells the listeners of INTERNAL_RELAYOUT.
 */
public class ButtonPanel extends JPanel implements ButtonModel {
    private final TraderConfig m_config;
    private final List<ConfigurableButton> m_available = new ArrayList<ConfigurableButton>();
    private final List<ConfigurableButton> m_selected = new ArrayList<ConfigurableButton>();

    /**
     * @param style the BoxLayout axis of the buttons
     * @param sectionTag the section of the configuration that the buttons belong to; it names the
     *            panel
     */
    public ButtonPanel(TraderConfig config, ButtonsMgr manager, int style, TagDescription sectionTag) {
        m_config = config;
        setLayout(new BoxLayout(this, style));
        setOpaque(false);
        if (sectionTag != null) {
            setName(sectionTag.getKey());
        }
        for (ConfigurableButton button : manager.getButtons()) {
            m_available.add(button);
        }
        m_selected.addAll(m_available);
        reload();
    }

    public TraderConfig getConfig() {
        return m_config;
    }

    @Override
    public List<ConfigurableButton> getAvailableButtons() {
        return m_available;
    }

    @Override
    public List<ConfigurableButton> getSelectedButtons() {
        return m_selected;
    }

    @Override
    public void refresh() {
        reload();
    }

    /**
     * Shows a button for each selected button, in order.
     */
    public void reload() {
        removeAll();
        for (ConfigurableButton button : m_selected) {
            JButton component = createButton(button.getAction());
            component.setFocusable(false);
            add(component);
        }
        revalidate();
        repaint();
        firePropertyChange(RelayoutButtonsPanel.INTERNAL_RELAYOUT, false, true);
    }

    /**
     * A button named after the hotkey action that runs the action when pressed; a failing action is
     * logged.
     */
    static JButton createButton(final HotkeyAction action) {
        final JButton component = new JButton(action.getDisplayName());
        component.addActionListener(e -> {
            try {
                action.takeAction(ClientApp.getInstance(), component);
            } catch (ActionException ex) {
                Log.err(ex);
            }
        });
        return component;
    }

    /** Enables or disables each button shown. */
    public void setButtonsEnabled(boolean enabled) {
        for (java.awt.Component button : getComponents()) {
            button.setEnabled(enabled);
        }
    }

    public void applyColor(Color color) {
        setBackground(color);
        setOpaque(color != null);
        repaint();
    }

    public void applyFont(FontType fontType) {
        ComponentFactory.setFontRecursively(fontType.font(), this);
        revalidate();
    }

    public void destroy() {
        for (PropertyChangeListener listener : getPropertyChangeListeners()) {
            removePropertyChangeListener(listener);
        }
        removeAll();
        m_selected.clear();
        m_available.clear();
    }
}
