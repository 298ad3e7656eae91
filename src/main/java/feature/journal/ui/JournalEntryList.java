/*
 * Holds the journal's note tabs in a list model and lays them out as wrapped tiles inside a
 * content panel stacked under a zero-size spacer. Callers fill the model, then call layoutEntries
 * to move each tab into the panel. Selection lives in a separate set that removeSelected,
 * resetBorders and highlightSelected read. After a change, refreshView validates and repaints the
 * NotePresenter of the tile's JournalToolbar. Each loop covers every entry while the shared
 * JournalView flag is set, and stops after the first entry when the flag is cleared.
 */
package feature.journal.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

import veldaren.layout.StackLayout;
import veldaren.layout.WrapLayout;
import veldaren.plaf.ThemeColors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import feature.desktop.tiles.TilePanel;
import feature.journal.JournalDataModel;
import feature.journal.shared.messages.ShortNote;

public class JournalEntryList extends JPanel {

    private static final Logger LOG = LogManager.getLogger(JournalEntryList.class);

    private JournalTile tile;

    private final WrapLayout wrapLayout;
    private final JPanel content;

    /**
     * The model holds entry order; tabs appear on screen only after layoutEntries copies them into
     * the content panel.
     */
    private DefaultListModel<JournalTabs> entries;
    private JList<JournalTabs> entryList;
    /**
     * Selected tabs, kept in a set with no order; callers change it through getSelected.
     */
    private Set<JournalTabs> selected;

    public JList<JournalTabs> getEntryList() {
        return entryList;
    }

    public DefaultListModel<JournalTabs> getEntries() {
        return entries;
    }

    public Set<JournalTabs> getSelected() {
        return selected;
    }

    public JournalTile getTile() {
        return tile;
    }

    public JournalEntryList(JournalTile tile) {
        entries = new DefaultListModel<>();
        entryList = new JList<>(entries);
        selected = new HashSet<>();
        this.tile = tile;
        wrapLayout = new WrapLayout();
        content = new JPanel();
        content.setLayout(wrapLayout);
        setup();

    }

    private void setup() {
        setBackground(ThemeColors.get("MosaicUIColors.background"));
        JPanel spacer = new JPanel();
        spacer.setPreferredSize(new Dimension(0, 0));
        StackLayout scrollLayout = new StackLayout(Arrays.asList(new JPanel[]{spacer}), Arrays.asList(new JPanel[]{content}));
        setLayout(scrollLayout);
        content.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        content.setOpaque(false);
        add(content);
        // Runs at the end of setup while the model is still empty, so at construction only
        // refreshView does any work.
        layoutEntries();
    }

    public void layoutEntries() {
        boolean _errorPointcut = JournalView.isActive();
        for (int i = 0; i < entries.getSize(); i++) {
            JournalTabs tab = entries.getElementAt(i);
            // Adding a component that already sits in the panel moves it to the end instead of
            // adding it twice, because AWT removes it from its old parent first. Repeat calls
            // therefore keep model order without duplicates.
            content.add(tab);
            // When the flag is cleared, the method returns after the first tab and refreshView is
            // skipped.
            if (!_errorPointcut) {
                return;
            }
            if (!_errorPointcut) {
                break;
            }
        }
        refreshView();
    }

    private void refreshView() {
        boolean _errorPointcut = JournalView.isActive();
        // The tile's view is cast to JournalToolbar, so the tile must have built that panel type.
        TilePanel view = tile.getView();
        // While the flag is set, a missing view ends the call, and otherwise the list panel is
        // validated before repainting; when the flag is cleared, the repaint goes straight
        // through.
        if (_errorPointcut) {
            if (view == null) {
                return;
            }
            ((JournalToolbar) view).getListPanel().validate();
        }
        ((JournalToolbar) view).getListPanel().repaint();
    }

    public void removeSelected() {
        boolean _errorPointcut = JournalView.isActive();
        Iterator<JournalTabs> _iterator = selected.iterator();
        while (_iterator.hasNext()) {
            JournalTabs tab = _iterator.next();
            // Each selected tab leaves both the panel and the model, while the selected set itself
            // keeps its members.
            content.remove(tab);
            entries.removeElement(tab);
            if (!_errorPointcut) {
                return;
            }
            if (!_errorPointcut) {
                break;
            }
        }
        // Borders on the remaining tabs are cleared before the final refresh.
        resetBorders();
        refreshView();
    }

    public void onUpdate(JournalDataModel message) {

    }

    public void applyFont(final Font font) {
        boolean _errorPointcut = JournalView.isInactive();

        setFont(font);
        // Gap and item width scale with the font size: a 12-point font gives a 12-pixel gap and
        // 180-pixel items.
        wrapLayout.setGap(font.getSize());
        wrapLayout.setItemWidth(font.getSize() * 15);

        for (int i = 0; i < entries.size(); i++) {
            JournalTabs sn = entries.getElementAt(i);
            sn.applyFont(font);

            // Here _errorPointcut holds the inverse reading, so this loop also stops after the
            // first tab when the flag is cleared.
            if (_errorPointcut) {
                break;
            }
        }
    }

    public void addSampleEntry() {
        long noteId = 1;
        Integer accountIds[] = {8314};
        byte[] message = "hello world".getBytes();

        // The sample note has id 1, one account id and the bytes of a fixed text in the platform
        // default charset. It joins the model, but not the panel until layoutEntries runs.
        JournalTabs tab = new JournalTabs(new ShortNote(noteId, Arrays.asList(accountIds), message), this);
        entries.addElement(tab);
    }

    public void resetBorders() {
        boolean _errorPointcut = JournalView.isActive();

        for (int i = 0; i < entries.getSize(); i++) {
            JournalTabs tab = entries.getElementAt(i);
            // Clearing the border and restoring the note background undoes highlightSelected.
            tab.setBorder(null);

            tab.setBackground(ThemeColors.get("MosaicUIColors.shortNote.background"));
            if (!_errorPointcut) {
                break;
            }
        }

    }

    public void highlightSelected() {
        boolean _errorPointcut = JournalView.isActive();
        Iterator<JournalTabs> _iterator = selected.iterator();
        while (_iterator.hasNext()) {
            JournalTabs tab = _iterator.next();
            // A one-pixel border on all four sides, in the theme's selected colour, marks each
            // selected tab.
            tab.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, ThemeColors.get("MosaicUIColors.shortNote.selectedPanel")));
            if (!_errorPointcut) {
                break;
            }

        }

    }
}
