package feature.rss.tabable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import feature.rss.newswire.NewswirePanel;

import jclient.Instrument2;
import jclient.popup.ContextMenuFactory;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * The panel of a news tab: the newswire panel of the tab's view, with the application's
 * right-click menu over it.
 */
class NewsTabableHandler extends NewsTabableBase implements NewsContentPanel {
    private static final long serialVersionUID = 1L;

    private final NewsTabable tabable;
    private final NewswirePanel content;
    private ContextMenuFactory menuFactory;
    private final MouseAdapter popupListener = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            showMenu(e);
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            showMenu(e);
        }
    };

    NewsTabableHandler(NewsTabable tabable) {
        super(tabable, true);
        this.tabable = tabable;
        this.content = tabable.getNewsView().getPanel();
        add(content, BorderLayout.CENTER);
        content.addMouseListener(popupListener);
    }

    void setMenuFactory(ContextMenuFactory menuFactory) {
        this.menuFactory = menuFactory;
    }

    private void showMenu(MouseEvent e) {
        if (e.isPopupTrigger() && menuFactory != null) {
            menuFactory.createMenu(tabable.getSelectionProvider()).showFor(e);
        }
    }

    Component getContentComponent() {
        return content;
    }

    /** The tab's instruments as contract and exchange pairs, in the order they joined. */
    @Override
    public ArConidExchangePair getExchangePair() {
        List<ConidExchangePair> pairs = new ArrayList<ConidExchangePair>();
        for (Instrument2 instrument : content.getContractSet().getContracts()) {
            pairs.add(new ConidExchangePair(instrument));
        }
        return new ArConidExchangePair(pairs.toArray(new ConidExchangePair[pairs.size()]));
    }

    @Override
    public boolean accepts(Instrument2 instrument) {
        return Instrument2.isValid(instrument);
    }

    @Override
    public void addInstruments(Collection<Instrument2> items) {
        List<Instrument2> accepted = new ArrayList<Instrument2>();
        for (Instrument2 item : items) {
            if (accepts(item)) {
                accepted.add(item);
            }
        }
        content.getContractSet().instrumentsAdded(accepted);
    }

    @Override
    public void removeInstruments(Collection<Instrument2> items) {
        content.getContractSet().instrumentsRemoved(items);
    }

    /** Ends the tab's news and takes the panel out of the window that shows it. */
    @Override
    public void close() {
        Container parent = getParent();
        tabable.destroy();
        if (parent != null) {
            parent.remove(this);
            parent.revalidate();
            parent.repaint();
        }
    }

    void destroy() {
        content.removeMouseListener(popupListener);
        removeAll();
    }
}
