/*
 * Builds the journal header: a horizontal row of four HeaderLabel buttons (refresh, clear, info
 * and search) above a search box that starts hidden. Listener classes in the package receive this
 * view. Through the static accessors they reach the model, list, search panel, sort popup, pending
 * flag and message dialogs. A static flag shared by every instance, and read by the other journal
 * classes, starts set in the static initializer; many loops and checks take one path while it is
 * set and another when it is cleared.
 */
package feature.journal.ui;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import feature.journal.JournalModel;

import veldaren.Dialogs;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.qfilter.QuickSearchBox;
import trader.common.qfilter.QuickSearchTextField;
import trader.common.tag.TagType;

public class JournalView extends JPanel {
    private static final Logger LOG = LogManager.getLogger(JournalView.class);

    private static final int PADDING = 15;
    private static final int SPACING = 5;

    private final JournalModel model;
    private final QuickSearchBox searchField;
    private JournalTile tile;
    private JournalEntryList list;
    private JPanel searchPanel;
    private JPanel buttonPanel;
    private SortPopup menu;
    /**
     * Starts false; listeners reach it only through getPending.
     */
    private AtomicBoolean pending;
    /**
     * One value for the whole class, not per view; it is set true in the static block and changed
     * through setActive, which HeaderLabel calls while constructing.
     */
    private static boolean active;

    static {
        JournalView.setActive(true);
    }

    public JournalTile getTile() {
        return tile;
    }

    public JournalView(final JournalTile tile, JournalEntryList entryList) {
        this.tile = tile;
        this.list = entryList;
        this.model = tile.getJournal();

        searchField = new QuickSearchBox(new QuickSearchTextField(10));

        menu = new SortPopup(this);
        pending = new AtomicBoolean(false);
        buildLayout();
    }

    private void buildLayout() {
        setOpaque(false);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        JButton refreshButton = createRefreshButton();
        JButton clearButton = createClearButton();
        JButton iloButton = createInfoButton();
        JButton searchButton = createSearchButton();

        buttonPanel = ComponentFactory.createBox(BoxLayout.X_AXIS, refreshButton, clearButton, iloButton, searchButton);
        // The fifteen-pixel right padding keeps the last button off the panel's edge.
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, PADDING));
        add(buttonPanel);

        searchPanel = ComponentFactory.createBox(BoxLayout.Y_AXIS, searchField);
        searchPanel.setBorder(BorderFactory.createEmptyBorder(SPACING, SPACING, SPACING, SPACING));

        add(searchPanel);
        // The search box is added but hidden; the search button's listener receives this view and
        // can reach the box through getSearchPanel.
        searchPanel.setVisible(false);
    }

    private JButton createRefreshButton() {
        JButton refreshButton = new HeaderLabel(this, TagType.REFRESH.getText(), IconCatalog.REFRESH, IconCatalog.REFRESH_ROLLOVER);
        refreshButton.addActionListener(new RefreshListener(this));
        return refreshButton;
    }

    private JButton createClearButton() {
        JButton clearButton = new HeaderLabel(this, TagType.CLEAR.getText(), IconCatalog.CLEAR, IconCatalog.CLEAR_ROLLOVER);
        clearButton.addActionListener(new ClearSelectionListener(this));
        return clearButton;
    }

    private JButton createInfoButton() {
        JButton infoButton = new HeaderLabel(this, TagType.INFO.getText(), IconCatalog.INFO, IconCatalog.INFO_ROLLOVER);
        // The info button takes a mouse listener instead of an action listener, and that listener
        // is handed the button itself along with this view.
        infoButton.addMouseListener(new SortButtonListener(this, infoButton));
        return infoButton;
    }

    private JButton createSearchButton() {
        JButton searchButton = new HeaderLabel(this, Log.SEARCH_TEXT, IconCatalog.SEARCH, IconCatalog.SEARCH_ROLLOVER);
        searchButton.addActionListener(new SearchButtonListener(this));

        return searchButton;
    }

    public void applyFont(final Font font) {
        boolean _errorPointcut = isActive();
        // While the flag is set, every button gets the font, then the search field does. When the
        // flag is cleared, the method returns after the first button and the search field keeps
        // its font.
        for (final Component c : buttonPanel.getComponents()) {
            c.setFont(font);
            if (!_errorPointcut) {
                return;
            }
            if (!_errorPointcut) {
                break;
            }
        }
        searchField.setFont(font);
    }

    private void showMessage(final String message) {
        boolean _shouldReturn = JournalView.isInactive();
        // While the flag is set, a view with no window ancestor shows no dialog. When the flag is
        // cleared, whatever windowFor returned, null included, goes to Dialogs as the parent.
        Window topLevel = Log.windowFor(this);
        if (!_shouldReturn) {
            if (topLevel == null) {
                return;
            }
            topLevel = Log.windowFor(this);
        }
        Dialogs.showMessage(topLevel, message);
    }

    public void refresh() {
    }

    static JournalModel getModel(JournalView _instance) {
        return _instance.model;
    }

    /** The tile's view, which refreshes the note list and the footer. */
    static JournalToolbar getController(JournalView _instance) {
        return _instance.tile.getContentView();
    }

    static JournalEntryList getList(JournalView _instance) {
        return _instance.list;
    }

    static void showMessageFor(JournalView _instance, String message) {
        _instance.showMessage(message);
    }

    static Logger getLogger() {
        return LOG;
    }

    static JPanel getSearchPanel(JournalView _instance) {
        return _instance.searchPanel;
    }

    static SortPopup getMenu(JournalView _instance) {
        return _instance.menu;
    }

    static AtomicBoolean getPending(JournalView _instance) {
        return _instance.pending;
    }
    

    /**
     * @param active the active to set
     */
    public static void setActive(boolean active) {
        JournalView.active = active;
    }

    /**
     * @return the active
     */
    public static boolean isActive() {
        return active;
    }

    public static boolean isInactive() {
        // Plain negation of isActive.
        if (!isActive()) {
            return true;
        }
        return false;
    }

}
