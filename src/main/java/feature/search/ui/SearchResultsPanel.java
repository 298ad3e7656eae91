/*
 * Scrollable panel that renders a SearchResults object as a column of rows: group headers, one
 * rendered component per result, message rows for the empty, too-many and status cases, and a
 * progress bar while loading. showResults adds only as many rows as fit in the viewport,
 * truncating the results at the first item that would not fit. When paging backward or forward is
 * possible, it docks a previous/next bar at the bottom. Helper classes in the package reach its
 * state and borders through the static accessors.
 */
package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jclient.ClientApp;

import ji18n.Language;

import jtoolbar.ToolbarButtonBuilder;

import veldaren.plaf.LookAndFeelSettings;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

@SuppressWarnings("serial")
public class SearchResultsPanel extends veldaren.html.MarginPanel {
    /**
     * Rows are taken as 1.25 times the font's line height. For example, a 16-pixel line gives
     * 20-pixel rows, so a 410-pixel viewport yields floor(20.5) = 20 rows.
     */
    public int computeVisibleRows() {
    	// Approximate the number of rows from the font height
    	Font font = ComponentFactory.getFont(ClientApp.getInstance().getFontSettings());
    	
        double rowHeight = this.getFontMetrics(font).getHeight() * 1.25;
        // Before the panel is laid out, the viewport height is zero, which gives zero rows and so
        // the default count.
        int visibleRows = (int) Math.floor(scrollPane.getViewport().getSize().getHeight() / rowHeight);
        
        // If no row fits, return a reasonable default
        return visibleRows == 0 ? defaultRowCount : visibleRows;
    }

    @Override
    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    /**
     * Empties the row list and detaches the button bar; usedHeight is not touched here and
     * restarts in the next non-loading showResults call.
     */
    public void clearResults() {
        resultsPanel.removeAll();
        remove(buttonPanel);
    }

    /**
     * Every row goes through here, so usedHeight stays the sum of the preferred heights of the
     * rows added since its last reset.
     */
    private void addResultComponent(Component component) {
        resultsPanel.add(component);
        usedHeight += component.getPreferredSize().height;
    }

    /**
     * While results are loading, it updates the progress bar and returns early. Otherwise it
     * rebuilds the row list from scratch, fits rows to the viewport, and sets or removes the
     * button bar.
     */
    public void showResults(SearchResults results) {
        currentResults = results;

        if (currentResults.isLoading()) {
            // Show progress
            // Note we don't clear the results panel so that we can show partial data below the progress bar
            if (SwingUtilities.getAncestorOfClass(SearchResultsPanel.class, progressBar) == null) {
                addResultComponent(progressBar);
                addResultComponent((Component) ComponentFactory.wrap(showAllAction.createComponent(), 0, 5, 1));
                validate();
            }
            
            // The percentage maps directly onto the 0 to 100 range given to the bar's constructor.
            int progress = currentResults.getProgress().getPercent();
            progressBar.setValue(progress);
            return;
        } else {
            // Not still loading - clear the panel
            resultsPanel.removeAll();
        }
        usedHeight = 0;

        JComponent buttonComponent = null;
        if (currentResults.hasResults()) {
            feature.search.ResultPage navigation = currentResults.getPage();
            int resultCount = navigation.size();

            // A page with zero results gets a single "No_search_results" row, and buttonComponent
            // stays null, so the bar is removed.
            if (resultCount == 0) {
                addResultComponent(wrapInRow(createMessageLabel(Language.get("No_search_results"))));
            } else {
                feature.search.ResultGroup previousGroup = null;

                int availableHeight = scrollPane.getViewport().getHeight();
                // Room for the bar is reserved only when it is not showing yet; a showing bar
                // already sits below the scroll pane, so the viewport height excludes it.
                int availableHeightButtons = buttonPanel.isShowing() ? 0 : buttonPanel.getPreferredSize().height;
                for (int index = 0; index < resultCount; index++) {
                    feature.search.SearchResult result = navigation.getResult(index);
                    feature.search.ResultGroup group = result.getGroup();

                    Component header = null;
                    // A header is considered only when the group object changes. Even then it is
                    // skipped when the new group has the same icon reference and Log.isEqual
                    // accepts the titles, so neighbouring groups that look alike share one header.
                    if (previousGroup != group) {
                        if (previousGroup == null || group.getIcon() != previousGroup.getIcon()
                                || !Log.isEqual(group.getTitle(), previousGroup.getTitle())) {
                            header = wrapInRow(createResultRow(group));
                        }
                        previousGroup = group;
                    }

                    // Estimate the height of the item (we don't want to have part of it at the bottom of the scrollpane)
                    Component item = wrapInRow(createRenderedComponent(result));
                    // The header and the item are checked together. Example: with a 300-pixel
                    // viewport and a 30-pixel bar not yet showing, 270 pixels are usable; after
                    // 250 pixels of rows, a 20-pixel header plus a 24-pixel item needs 44, and 294
                    // > 270 stops the loop.
                    int requiredHeight = header == null ? 0 : header.getPreferredSize().height;
                    requiredHeight += item.getPreferredSize().getHeight();

                    // Stop at the first item that does not fit and limit the results to the items shown
                    if (usedHeight + requiredHeight > availableHeight - availableHeightButtons) {
                        // The cut point is the result's own getIndex value, not the loop counter,
                        // and nothing from this result on is added.
                        results.truncateAt(result.getIndex());
                        break;
                    }

                    if (header != null) {
                        addResultComponent(header);
                    }

                    addResultComponent(item);
                }

                // Do we need a back/next button?
                buttonComponent = createNavigationBar(navigation);
            }
        } else if (currentResults.hasTooManyResults()) {
            // The message row copies the border of the "several results" label, a 3-pixel left
            // inset, so both lines start at the same x.
            addResultComponent(wrapInRow(severalResultsLabel));
            JLabel label = createMessageLabel(currentResults.getMessage().getText());
            label.setBorder(severalResultsLabel.getBorder());
            addResultComponent(wrapInRow(label));
        } else if (currentResults.hasStatus()) {
            feature.search.StatusMessage footer = currentResults.getStatus();
            // Unlike the other message rows, the status label is added without a row wrapper and
            // centred.
            JLabel lbl = new JLabel(footer.getText());
            lbl.setAlignmentX(CENTER_ALIGNMENT);
            addResultComponent(lbl);
        }

        // Add or remove the button bar
        if (buttonComponent == null) {
            // Removing a component that is not present is harmless. When the bar is needed, the
            // same buttonPanel instance goes to SOUTH, replacing whatever BorderLayout held there.
            remove(buttonPanel);
        } else {
            buttonComponent.revalidate();
            add(buttonComponent, BorderLayout.SOUTH);
        }

        // Force update
        resultsPanel.revalidate();
        revalidate();
        repaint();

        // A RevalidateRunnable is queued on the event queue, so it runs after the current event
        // and the layout requested above.
        SwingUtilities.invokeLater(new RevalidateRunnable(this));
    }

    /**
     * Builds a group header: the title and icon label on the left, then a divider that is indented
     * when the group has an icon. Local groups also show their source description as a tooltip.
     */
    private JComponent createResultRow(final feature.search.ResultGroup group) {
        JLabel lbl = new JLabel(group.getTitle());
        lbl.setIcon(group.getIcon());
        lbl.setBorder(headerBorder);
        if (group instanceof feature.search.local.LocalGroup) {
            lbl.setToolTipText(((feature.search.local.LocalGroup) group).getSource().getDescription());
        }

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(ComponentFactory.wrapInBorderLayout((Component) lbl, BorderLayout.WEST));

        JComponent rightJustifiedLabel = ComponentFactory.createDivider(0.4, 0.6);
        if (group.getIcon() != null) {
            rightJustifiedLabel.setBorder(subItemBorder);
        }
        panel.add(rightJustifiedLabel);
        
        if (group == feature.search.local.LocalGroup.PRIMARY) {
            // headerPanel is a single shared instance, so adding it here moves it out of any
            // earlier header row, because a Swing component can have only one parent.
            panel.add(headerPanel);
        }

        return panel;
    }

    private JLabel createMessageLabel(String message) {
        JLabel lbl = new JLabel(message);
        // Message rows use indentBorder, a 30-pixel (5 * 6) left inset.
        lbl.setBorder(indentBorder);
        return lbl;
    }

    private Component wrapInRow(JComponent lbl) {
        // Trailing glue takes up the spare width, so the wrapped component stays at the left edge
        // of a full-width ResultPanel row.
        JPanel panel = new ResultPanel(this);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(lbl);
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    private JComponent createRenderedComponent(feature.search.SearchResult result) {
        final ResultRenderer renderer;
        // Types are tested in this order, so a result matching more than one type uses the first
        // match; anything that is not a typed, file or web result falls back to the local
        // renderer.
        if (result instanceof feature.search.local.TypedResult) {
            renderer = typedResultRenderer;
        } else if (result instanceof feature.search.local.FileResult) {
            renderer = localFileRenderer;
        } else if (result instanceof feature.search.web.WebResult) {
            renderer = webResultRenderer;
        } else {
            renderer = localResultRenderer;
        }
        return renderer.render(result);
    }

    private JComponent createNavigationBar(feature.search.ResultPage navigation) {
        JComponent buttonComponent = null;

        // Going back depends on the results object, while going forward depends on the current
        // page having more results.
        boolean canBack = currentResults.hasPrevious();
        boolean canForward = navigation.hasMore();

        if (canBack || canForward) {
            // Update the button state
            buttonComponent = buttonPanel;
            nextAction.setEnabled(canForward);
            previousAction.setEnabled(canBack);
        }

        return buttonComponent;
    }

    /**
     * Builds a blue text link in a left-aligned row. Hovering shows a hand cursor and a blue
     * underline, leaving restores the cursor and the plain border, and a release inside the link
     * fires the listener with the command "Clicked".
     */
    private JComponent createLinkLabel(final String text, final ActionListener listener, boolean backgroundShaded) {
        Font font = ComponentFactory.getFont(ClientApp.getInstance().getFontSettings());
        final LinkLabel link = new LinkLabel(this, text);
        link.setForeground(Color.BLUE);
        link.setOpaque(true);
        link.setFont(font);
        link.addMouseListener(new MouseAdapter() {
            Cursor savedCursor;

            public void mouseEntered(MouseEvent e) {
                Window window = SwingUtilities.getWindowAncestor(link);
                savedCursor = window.getCursor();
                window.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                // footerBorder and selectedBorder are both one pixel at the bottom, so swapping
                // them shows an underline without changing the link's size.
                link.setBorder(selectedBorder);
            }

            public void mouseExited(MouseEvent e) {
                if (savedCursor != null) {
                    Window window = SwingUtilities.getWindowAncestor(link);
                    window.setCursor(savedCursor);
                }
                link.setBorder(footerBorder);
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                // Coordinates are relative to the link. Pressing on it and dragging out, for
                // example to x = -4 or to y = getHeight(), and then releasing fires nothing.
                Point location = event.getPoint();
                if (location.x < 0) {
                    return;
                }

                if (location.y < 0) {
                    return;
                }

                if (location.x < link.getWidth() && location.y < link.getHeight()) {
                    listener.actionPerformed(new ActionEvent(event.getSource(), event.getID(), "Clicked"));
                }
            }
        });
        link.setBorder(footerBorder);
        
        if (backgroundShaded) {
        	// The link was made opaque above, so this background is actually painted; the colour
        	// comes from the look and feel.
        	link.setBackground(disabledBackground);
        }
        
        ComponentFactory.decorate(link);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(link);
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    // Accessors for the helper classes of this panel
    static SearchResults getCurrentResults(SearchResultsPanel panel) {
        return panel.currentResults;
    }

    static JScrollPane getScrollPane(SearchResultsPanel panel) {
        return panel.scrollPane;
    }

    static Border getSelectedBorder() {
        return selectedBorder;
    }

    static Border getFooterBorder() {
        return footerBorder;
    }

    static Border getIndentBorder() {
        return indentBorder;
    }

    static JComponent createLinkLabelFor(SearchResultsPanel panel, String text, ActionListener listener,
            boolean backgroundShaded) {
        return panel.createLinkLabel(text, listener, backgroundShaded);
    }

    static feature.search.SearchListener getSearchModel(SearchResultsPanel panel) {
        return panel.searchModel;
    }

	/**
	 * Each panel instance has its own label and border.
	 */
	private final JLabel severalResultsLabel = new TagLabel("Several_results_not_available");
    /**
     * The "search results" tag label reuses this 10-pixel left inset so it lines up with the group
     * titles.
     */
    private static final Border headerBorder = BorderFactory.createEmptyBorder(5, 10, 0, 5);
    private static final Border subItemBorder = BorderFactory.createEmptyBorder(2, 5, 0, 0);
    private static final Border indentBorder = BorderFactory.createEmptyBorder(3, 5 * 6, 0, 5);
    private static final Border footerBorder = BorderFactory.createEmptyBorder(0, 0, 1, 0);
    /**
     * One-pixel blue bottom line used as the hover underline for links.
     */
    private static final Border selectedBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLUE);
    private static final int defaultRowCount = 25;
    
    private final feature.search.SearchListener searchModel = new SearchModel(this);
    private final JProgressBar indeterminateBar = new JProgressBar();
    /**
     * The 0 to 100 range matches the percent value read from the results' progress.
     */
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    /**
     * Holds the previous and next buttons; it is added to SOUTH only when paging is possible.
     */
    private final JPanel buttonPanel = new JPanel();
    private final JPanel resultsPanel = new JPanel();
    /**
     * Horizontal scrolling is switched off in the constructor, so rows take the viewport width.
     */
    private final JScrollPane scrollPane = new JScrollPane(resultsPanel);
    private final JPanel headerPanel = new JPanel();
    private final ResultRenderer localResultRenderer = new LocalResultRenderer(this);
    private final ResultRenderer localFileRenderer = new LocalFileRenderer(this);
    private final ResultRenderer typedResultRenderer = new TypedResultRenderer(this);
    private final ResultRenderer webResultRenderer = new WebResultRenderer(this);
    private final TraderAction nextAction = new NavigationAction(this, Language.get("Next"), IconCatalog.NEXT_ICON);
    private final TraderAction previousAction = new PreviousAction(this, Language.get("Previous"), IconCatalog.PREVIOUS_ICON);
    private final TraderAction showAllAction = new ShowAllAction(this, TagType.SHOW_ALL);
    private final ToolbarButtonBuilder previousButton = previousAction.createToolbarButton();
    private final ToolbarButtonBuilder nextButton = nextAction.createToolbarButton();

    /**
     * The last results given to showResults; it is null until the first call and is read by helper
     * classes through getCurrentResults.
     */
    private SearchResults currentResults;
    /**
     * Pixel height of the rows added since the last reset, compared against the viewport height
     * while rows are being fitted.
     */
    private int usedHeight;
    /**
     * Read once when the class loads; UIManager returns null if the key is not defined.
     */
    private static final Color disabledBackground = UIManager.getColor("Feature.disabledLowContrastBackground");

    public SearchResultsPanel() {
        // Every new panel sets the border of its own label.
        severalResultsLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
        // Rows stack top to bottom in the order they are added.
        resultsPanel.setLayout(new BoxLayout(resultsPanel, BoxLayout.PAGE_AXIS));
        scrollPane.setBorder(null);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Each scroll-arrow step moves 20 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(20);

        nextButton.setBorderShown(false);
        previousButton.setBorderShown(false);
        // Text is placed left of the icon for the next button only, so its icon sits on the right.
        nextButton.getButton().setHorizontalTextPosition(SwingConstants.LEFT);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.add(previousButton);
        buttonPanel.add(ComponentFactory.createGap());
        buttonPanel.add(nextButton);
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.setOpaque(true);
        buttonPanel.setBackground(LookAndFeelSettings.getInstance().getPanelBackground());

        JLabel searchResultsLabel = new TagLabel(TagType.SEARCH_RESULTS);
        // An empty border reports fixed insets whatever component is passed, so null is accepted
        // here.
        searchResultsLabel.setBorder(BorderFactory.createEmptyBorder(2, headerBorder.getBorderInsets(null).left, 0, 0));
        searchResultsLabel.setAlignmentX(0f);
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.LINE_AXIS));
        headerPanel.add(searchResultsLabel);
        headerPanel.add(Box.createHorizontalGlue());

        // The button panel is added as needed
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);

        indeterminateBar.setStringPainted(true);
        indeterminateBar.setBorderPainted(false);
    }
}
