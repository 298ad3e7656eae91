/*
 * Puts the owner's list panel into a scroll pane with both scroll bars hidden, and places an arrow
 * toolbar button above it and another below it, each driven by its own BotUiState. Change events
 * from the vertical scroll bar model and container events from the list panel go to sync listeners
 * that are given both button bars, so the bars are updated when the scroll position or the list
 * content changes.
 */
package elrelin;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import trader.action.BotUiState;
import trader.common.ComponentFactory;

/**
 * Scroll pane around the filter list, with scroll buttons above and below it.
 */
final class SecDefScrollPanel extends JPanel {
    //\-------------------------------------------------------------------------------------------------------

    private final JScrollPane          scrollPane;
    /**
     * State objects behind the north and south toolbar buttons; each one is given this panel and
     * an empty label.
     */
    private final BotUiState northButtons;
    private final BotUiState southButtons;
    final           FilterPanel     owner;

    //\-------------------------------------------------------------------------------------------------------

    private SecDefScrollPanel(FilterPanel owner) {
        super(new BorderLayout());
        this.owner   = owner;
        // The viewport shows the owner's list panel, and the same panel gets the container
        // listener below.
        this.scrollPane = new JScrollPane(FilterPanel.listPanelOf(owner));
        this.northButtons = new NorthButtonsState(this, "");
        this.southButtons = new SouthButtonsState(this, "");
        // Scroll bar housekeeping
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        // Both bars are hidden, but the vertical bar's model still follows the viewport position,
        // and that model is observed below.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        // Top panel
        JComponent northButtons = this.createToolbar(this.northButtons, SwingConstants.NORTH);
        // Bottom panel
        JComponent southButtons = this.createToolbar(this.southButtons, SwingConstants.SOUTH);
        // Keep the north / south buttons in sync with the scroll position and the list content
        scrollPane.getVerticalScrollBar().getModel().addChangeListener(new ScrollSyncListener(this, owner, northButtons, southButtons));
        // Adding or removing list components fires container events that also update the button
        // bars.
        FilterPanel.listPanelOf(owner).addContainerListener(new ContainerSyncListener(this, owner, northButtons, southButtons));
        // Add to panel
        this.add(scrollPane);
        // The scroll pane was added without a constraint, so BorderLayout places it in the center;
        // the toolbars take the north and south edges.
        this.add(northButtons, BorderLayout.NORTH);
        this.add(southButtons, BorderLayout.SOUTH);
    }

  //\-------------------------------------------------------------------------------------------------------

    private JComponent createToolbar(BotUiState buttons, int direction) {
        // The icon is looked up by the SwingConstants direction passed in; glue on both sides
        // centers the button in a horizontal box.
        Component bar = new jtoolbar.ToolbarButton(buttons, veldaren.plaf.ArrowIcons.get(direction), "");
        // Done
        return ComponentFactory.horizontalBox(new Component[]{Box.createHorizontalGlue(), bar, Box.createHorizontalGlue()});
    }

  //\-------------------------------------------------------------------------------------------------------

    SecDefScrollPanel(FilterPanel owner, ScrollPanelAccess access) {
        // Package constructor that delegates to the private one.
        this(owner);
    }

  //\-------------------------------------------------------------------------------------------------------

    static JScrollPane scrollPaneOf(SecDefScrollPanel panel) {
        // Package access to the inner scroll pane.
        return panel.scrollPane;
    }

  //\-------------------------------------------------------------------------------------------------------
} // end of elrelin.SecDefScrollPanel
