package feature.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import belvalio.IContentProvider;

import feature.font.FontType;

import jclient.ColorUtils;

import trader.common.ComponentFactory;
import trader.tab.Tabable;

/**
 * A section of a window's page: its listeners hear when it is shown or hidden, so that the page
 * can lay itself out again.
 */
public class SectionPanel extends JPanel {

    private final EventListenerList m_listeners = new EventListenerList();

    /** What a section shows under its title. */
    public interface Content {
        Component getComponent();
    }

    private IContentProvider m_contentProvider;

    public SectionPanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * A section named as given, titled with the text over the content's component; the glue fills
     * the title bar after the title (null for none).
     */
    public SectionPanel(String name, String title, Component glue, Content content) {
        this(new BorderLayout());
        setName(name);
        JPanel bar = new JPanel(new BorderLayout(4, 0));
        bar.setOpaque(false);
        bar.add(new JLabel(title), BorderLayout.LINE_START);
        if (glue != null) {
            bar.add(glue, BorderLayout.CENTER);
        }
        add(bar, BorderLayout.NORTH);
        if (content != null) {
            add(content.getComponent(), BorderLayout.CENTER);
        }
    }

    /** The section shows in the tab from now on: it takes the tab's font. */
    public void attach(Tabable tab) {
        if (tab.getFontType() != null) {
            applyFont(tab.getFontType());
        }
    }

    /** The content that the section's controls work on; the page lays the section out again. */
    public void setContentProvider(IContentProvider provider) {
        if (provider != m_contentProvider) {
            m_contentProvider = provider;
            fireStateChanged();
        }
    }

    public void applyColor(Color color) {
        ColorUtils.applyBackground(this, color);
    }

    public void applyFont(FontType fontType) {
        ComponentFactory.setFontRecursively(fontType.font(), this);
    }

    /** Takes the section down: its listeners and components go. */
    public void destroy() {
        for (ChangeListener listener : m_listeners.getListeners(ChangeListener.class)) {
            m_listeners.remove(ChangeListener.class, listener);
        }
        m_contentProvider = null;
        removeAll();
    }

    public void addChangeListener(ChangeListener listener) {
        m_listeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        m_listeners.remove(ChangeListener.class, listener);
    }

    /** A listener of the mouse on the section. */
    public void addListener(MouseListener listener) {
        addMouseListener(listener);
    }

    @Override
    public void setVisible(boolean visible) {
        boolean changed = visible != isVisible();
        super.setVisible(visible);
        if (changed) {
            fireStateChanged();
        }
    }

    protected void fireStateChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : m_listeners.getListeners(ChangeListener.class)) {
            listener.stateChanged(event);
        }
    }
}
