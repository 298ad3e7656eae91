package trader.common.buttons;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import feature.integratedticket.buttons.RelayoutButtonsPanel;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionListener;

import trader.common.tag.TagDescription;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The button area of a window: its button panel and whatever createComponents adds beside it.
 * Its change source tells listeners each time the buttons were laid out again; the area then
 * updates its visibility.
 */
public class ButtonsPanelBase extends JPanel implements ButtonsPanel, SelectionListener {

    /**
     * Tells its listeners of a change of the buttons.
     */
    public static class ChangeSource {
        private final Object m_source;
        private final EventListenerList m_listeners = new EventListenerList();

        ChangeSource(Object source) {
            m_source = source;
        }

        public void addChangeListener(ChangeListener listener) {
            m_listeners.add(ChangeListener.class, listener);
        }

        public void removeChangeListener(ChangeListener listener) {
            m_listeners.remove(ChangeListener.class, listener);
        }

        void fireChanged() {
            ChangeEvent event = new ChangeEvent(m_source);
            for (ChangeListener listener : m_listeners.getListeners(ChangeListener.class)) {
                listener.stateChanged(event);
            }
        }
    }

    private static final int BORDER_GAP = 2;

    private final TraderConfig m_config;
    private final ButtonPanel m_buttonPanel;
    private final ChangeSource m_changeSource = new ChangeSource(this);
    private final PropertyChangeListener m_relayoutListener = new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent event) {
            m_changeSource.fireChanged();
        }
    };
    private boolean m_updating;

    public ButtonsPanelBase(TraderConfig config, ButtonsMgr manager) {
        this(config, manager, BoxLayout.X_AXIS, null, true);
    }

    /**
     * @param style the BoxLayout axis of the buttons
     * @param sectionTag the section of the configuration that the buttons belong to
     * @param bordered true to keep a small gap around the buttons
     */
    public ButtonsPanelBase(TraderConfig config, ButtonsMgr manager, int style, TagDescription sectionTag, boolean bordered) {
        m_config = config;
        setLayout(new BoxLayout(this, style));
        setOpaque(false);
        if (bordered) {
            setBorder(BorderFactory.createEmptyBorder(BORDER_GAP, BORDER_GAP, BORDER_GAP, BORDER_GAP));
        }
        m_buttonPanel = createButtonPanel(config, manager, style, sectionTag);
        for (Component component : createComponents(sectionTag)) {
            add(component);
        }
        m_buttonPanel.addPropertyChangeListener(RelayoutButtonsPanel.INTERNAL_RELAYOUT, m_relayoutListener);
        registerListeners();
    }

    protected ButtonPanel createButtonPanel(TraderConfig config, ButtonsMgr manager, int style, TagDescription sectionTag) {
        return new ButtonPanel(config, manager, style, sectionTag);
    }

    /**
     * @return the components of the area, in order: by default only the button panel
     */
    protected Component[] createComponents(TagDescription tag) {
        return new Component[] { m_buttonPanel };
    }

    /**
     * By default the area updates its visibility on each change of its buttons.
     */
    protected void registerListeners() {
        m_changeSource.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                updateVisibility();
            }
        });
    }

    /**
     * By default the area shows while it has buttons to show.
     */
    public void updateVisibility() {
        setVisible(!m_buttonPanel.getSelectedButtons().isEmpty());
    }

    public TraderConfig getConfig() {
        return m_config;
    }

    public ButtonPanel getButtonPanel() {
        return m_buttonPanel;
    }

    public ButtonPanel getPanel() {
        return m_buttonPanel;
    }

    @Override
    public ButtonModel getButtonModel() {
        return m_buttonPanel;
    }

    public ChangeSource getChangeSource() {
        return m_changeSource;
    }

    public boolean isUpdating() {
        return m_updating;
    }

    public void setUpdating(boolean updating) {
        m_updating = updating;
    }

    /** Shows the buttons as the manager holds them now. */
    public void reload() {
        m_buttonPanel.reload();
    }

    /** The buttons act on the selection of their window: they are enabled while it holds something. */
    @Override
    public void selectionChanged(OrderSelection selection) {
        m_buttonPanel.setButtonsEnabled(!selection.isEmpty());
    }

    public void destroy() {
        dispose();
    }

    public void dispose() {
        m_buttonPanel.removePropertyChangeListener(RelayoutButtonsPanel.INTERNAL_RELAYOUT, m_relayoutListener);
        m_buttonPanel.destroy();
        removeAll();
    }
}
