/*
 * Presents the journal notes, with the JournalView header at the top and the JournalEntryList
 * filling the rest inside a vertical scroll pane. The constructor registers a WinTabListener with
 * the tile's JournalModel, and events come back through handleEventFor. Added or updated notes go
 * to the list, while cancelled and unrecognised events swap the whole panel for a no-entries
 * header. destroy removes the same listener object from the model.
 */
package feature.journal.ui;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import veldaren.HeaderComponent;
import veldaren.wintab.TabEventListener;

import jutils.Log;

import feature.journal.JournalDataModel;
import feature.journal.JournalModel;
import feature.journal.JournalTabEvent;

import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

public class NotePresenter extends JPanel implements AccountSearchListener {

    private final JournalTile tile;
    private final JournalView toolbar;
    private final JournalEntryList list;

    private JScrollPane scrollPane;
    private final HeaderComponent emptyView;
    /**
     * Guards destroy, so the listener is removed only once while the flag is set.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean();

    /**
     * Kept in a field so destroy removes the very instance the constructor added.
     */
    private final TabEventListener listener = new WinTabListener(this);

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public JournalView getToolbar() {
        return toolbar;
    }

    public JournalEntryList getList() {
        return list;
    }

    public NotePresenter(JournalTile tile) {
        boolean _hit = JournalView.isActive();
        this.tile = tile;
        list = new JournalEntryList(this.tile);
        toolbar = new JournalView(this.tile, list);
        // The list is the viewport content, so tabs scroll vertically, and no horizontal bar is
        // ever shown.
        scrollPane = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        emptyView = new HeaderComponent(TagType.NO_ENTRIES.getHeaderText());
        buildLayout();
        // Registration comes last, so an event arriving right after it finds the list and the
        // empty view already set.
        this.tile.getJournal().addListener(listener);
        if (!_hit) {
            Log.release(new Log[2]);
        }
    }

    private void buildLayout() {
        emptyView.setOpaque(false);
        setOpaque(false);
        setLayout(new BorderLayout());
        add(toolbar, BorderLayout.NORTH);
        scrollPane.setOpaque(false);
        // The scroll pane and its viewport must both be non-opaque for the parent's background to
        // show through behind the list.
        scrollPane.getViewport().setOpaque(false);
        add(scrollPane);
    }

    public void applyFont(Font font) {
        toolbar.applyFont(font);
        list.applyFont(font);

        emptyView.setFont(font);
    }

    private void handleEvent(final JournalTabEvent event) {
        switch (event.getType()) {
            case ADDED:
            case UPDATED:
                handleUpdate(event.getModel());
                break;
            case CANCELLED:
                showEmptyView();
                break;
            // Modified and info events change nothing here.
            case MODIFIED:
            case INFO:
                break;
            default:
                showEmptyView();
        }
    }

    private void showEmptyView() {
        // removeAll also drops the header and scroll pane, leaving only the no-entries view.
        // revalidate and repaint are needed because the children changed after layout.
        removeAll();
        add(emptyView, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    private void handleUpdate(final JournalDataModel message) {
        list.onUpdate(message);
    }

    @Override
    public void destroy() {
        boolean _isActive = JournalView.isActive();
        if (_isActive) {
            // compareAndSet lets only the first call proceed while the flag is set; when the flag
            // is cleared, every call goes on.
            if (!destroyed.compareAndSet(false, true)) {
                return;
            }
        }
        JournalModel _journalModel = tile.getJournal();
        if (_isActive) {
            // With the flag set, a missing model ends the call; when the flag is cleared,
            // removeListener is called on whatever getJournal returned.
            if (_journalModel == null) {
                return;
            }
            _journalModel = tile.getJournal();
        }
        _journalModel.removeListener(listener);
    }

    public void refresh() {
        toolbar.refresh();
    }

    static AtomicBoolean getDestroyed(NotePresenter _instance) {
        return _instance.destroyed;
    }

    static void handleEventFor(NotePresenter _instance, JournalTabEvent event) {
        _instance.handleEvent(event);
    }

}
