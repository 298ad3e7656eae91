/*
 * Shows a MessageSource's messages as a vertical stack of MessageRow components, with rows added
 * and removed to match the source each time rebuildMessages runs (from the constructor, refresh or
 * the static rebuild hook). With at most maxVisibleRows messages the stack sits directly in this
 * panel; with more, it moves into a scroll pane sized to maxVisibleRows rows; with none, the panel
 * shrinks to zero size. The source listener is attached in the constructor and detached in
 * destroy. Package-level static accessors give helper classes such as MessageRow the source,
 * scroll pane, color style and shared row action.
 */
package trader.order.message;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;

import trader.action.ToolbarAction;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Represents a styled list of the latest messages maintained by a source.
 */
@SuppressWarnings("serial")
public class MessageListPanel extends JPanel implements AccountSearchListener {

    /**
     * Size given to the panel while the source has no messages, so it takes up no room in its
     * parent.
     */
    private static final Dimension EMPTY_SIZE = new Dimension(0, 0);
    /**
     * Row limit used when the constructor's maxVisibleRows fails Log.isPositive.
     */
    private static final int DEFAULT_VISIBLE_ROWS = 3;
    /**
     * Pixels scrolled per unit step of the vertical scroll bar.
     */
    private static final int SCROLL_INCREMENT = 20;
    /**
     * Pixels added to the content's preferred width in scrolling mode.
     */
    private static final int EXTRA_WIDTH = 20;
    private static final int DEFAULT_COLUMNS = 25;
    /**
     * One action shared by every row; MessageRow asks getHandler for a toolbar item only when its
     * message has an action.
     */
    private final ToolbarAction handler = new RowAction(
            this, TagType.MESSAGE_ACTION.text(), IconCatalog.MESSAGE_ACTION_ICON);

    private final MessageSource source;
    private final WintabColorSchemaStyle colorStyle;
    /**
     * Holds the MessageRow children in a page-axis BoxLayout and is moved between this panel and
     * the scroll pane's viewport as the message count crosses maxVisibleRows.
     */
    private final JPanel contentPanel = new JPanel();
    private final JScrollPane scrollPane;
    private final int maxVisibleRows;
    
    /**
     * Queued with invokeLater only after a rebuild in scrolling mode, so it runs after the pending
     * layout.
     */
    private final Runnable repaintTask = new ScrollToLatest(this);
    private final SourceListener sourceListener = new SourceListener(this);

    /**
     * Creates a panel that reveals the latest set of messages exposed
     * by the source. When the source holds more messages than
     * maxVisibleRows, the panel shows that many rows and scrolls.
     *
     * @param source the message emitter
     * @param colorStyle the style scheme to use when coloring the panel
     * @param maxVisibleRows the number of rows shown before the panel scrolls
     */
    public MessageListPanel(
            MessageSource source,
            WintabColorSchemaStyle colorStyle,
            int maxVisibleRows)
    {
        this.source = source;
        this.maxVisibleRows = Log.isPositive(maxVisibleRows)
                ? maxVisibleRows : DEFAULT_VISIBLE_ROWS;
        this.colorStyle = colorStyle;
        // The listener is registered before the first rebuild, and destroy removes it.
        this.source.addListener(sourceListener);
        this.contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
        this.scrollPane = new JScrollPane();
        this.scrollPane.getVerticalScrollBar().setUnitIncrement(SCROLL_INCREMENT);
        setLayout(new BorderLayout());
        this.contentPanel.setOpaque(false);
        this.scrollPane.setBorder(null);
        this.scrollPane.setOpaque(false);
        this.scrollPane.getViewport().setOpaque(false);
        this.scrollPane.getViewport().setBorder(null);
        // The panel starts at zero size; if the source is empty now, rebuildMessages returns early
        // and this size stays.
        setPreferredSize(EMPTY_SIZE);
        setSize(EMPTY_SIZE);
        rebuildMessages();
    }

    /**
     * Detaches this view from its source of messages and removes
     * its components.
     */
    @Override
    public void destroy() {
        source.removeListener(sourceListener);
        removeAll();
    }

    /**
     * Rebuilds the cached list of messages maintained according to the
     * messages viewable by the source. Once the messages have been rebuilt
     * the panel will lay itself out accordingly.
     */
    private void rebuildMessages() {
        // Becomes true when any row is added or removed; if nothing changed, layout and repaint
        // are skipped.
        boolean updated = false;
        Set<Message> reflected = new HashSet<Message>();
        Font font = FontType.GLOBAL.font();
        // First pass: each source message is matched against the existing rows with Log.areEqual,
        // and a row is created only when no match is found.
        for (int i = 0; i < source.getMessageCount(); i++) {
            Message msg = source.getMessage(i);
            reflected.add(msg);
            boolean exists = false;
            for (int j = 0; j < contentPanel.getComponentCount(); j++) {
                Component c = contentPanel.getComponent(j);
                if (c instanceof MessageRow) {
                    if (Log.areEqual(((MessageRow) c).getMessage(), msg)) {
                        exists = true; break;
                    }
                }
            }
            // New rows are appended at the end, so existing rows keep their place and new ones
            // follow them.
            if (!exists) {
                MessageRow row = new MessageRow(this, msg);
                row.setFont(font);
                contentPanel.add(row);
                updated = true;
            }
        }
        // Second pass walks backwards so that removing by index does not shift rows not yet
        // visited; rows whose message is missing from the HashSet are dropped.
        for (int index = contentPanel.getComponentCount() - 1; index >= 0; index--) {
            Component component = contentPanel.getComponent(index);
            if (component instanceof MessageRow) {
                if (!reflected.contains(((MessageRow) component).getMessage())) {
                    contentPanel.remove(index);
                    updated = true;
                }
            }
        }
        if (!updated) return;

        // Clears the preferred size so it is recomputed from the layout, except in the branches
        // below that set it explicitly.
        this.setPreferredSize(null);
        int total = source.getMessageCount();
        if (total == 0) {
            remove(scrollPane);
            remove(contentPanel);
            this.setPreferredSize(EMPTY_SIZE);
            this.setSize(EMPTY_SIZE);
        } else if (total <= maxVisibleRows) {
            contentPanel.setPreferredSize(null);
            if (scrollPane.getViewport().getComponentCount() > 0) {
                remove(scrollPane);
            }
            // No child means neither contentPanel nor the scroll pane is attached.
            if (getComponentCount() == 0) {
                scrollPane.getViewport().remove(contentPanel);
                add(contentPanel, BorderLayout.CENTER);
            }
            Dimension preferred = contentPanel.getPreferredSize();
            contentPanel.setSize(preferred);
            setSize(preferred);
        } else {
            contentPanel.setPreferredSize(null);
            // Scrolling mode: contentPanel is detached from this panel if it sits there directly,
            // then placed in the scroll pane's viewport.
            if ((getComponentCount() > 0) && (this.getComponent(0) == contentPanel)) {
                remove(contentPanel);
            }
            if (getComponentCount() == 0) {
                scrollPane.setViewportView(contentPanel);
                add(scrollPane, BorderLayout.CENTER);
            }
            Dimension preferred = contentPanel.getPreferredSize();
            // Height is the average row height times maxVisibleRows, using integer division. For
            // example, a content height of 300 with 6 messages and a limit of 3 gives 300 / 6 * 3
            // = 150, and a content width of 200 gives 220.
            Dimension sizes = new Dimension(
                    preferred.width + EXTRA_WIDTH,
                    preferred.height / total * maxVisibleRows);
            scrollPane.getViewport().setPreferredSize(new Dimension(
                    preferred.width,
                    preferred.height / total * maxVisibleRows));
            scrollPane.setPreferredSize(sizes);
            setPreferredSize(sizes);
            setSize(sizes); 
        }
        // Revalidates the parent when it is a JComponent, so the parent lays out again around this
        // panel's new size.
        if (getParent() instanceof JComponent) {
            ((JComponent)getParent()).revalidate();
        } else {
            revalidate();
        }
        repaint();

        // Only scrolling mode needs the deferred scroll task.
        if (total <= maxVisibleRows) return;
        SwingUtilities.invokeLater(repaintTask);
    }

    /**
     * Forces the entire contents of this message pane to be rebuilt from the source message collection
     */
    public void refresh() {
        rebuildMessages();
    }

    /**
     * Static accessors give package helpers the panel's private state without exposing it
     * publicly.
     */
    static MessageSource getSource(MessageListPanel panel) {
        return panel.source;
    }

    static JScrollPane getScrollPane(MessageListPanel panel) {
        return panel.scrollPane;
    }

    /**
     * Lets helpers such as the source listener trigger a rebuild.
     */
    static void rebuild(MessageListPanel panel) {
        panel.rebuildMessages();
    }

    static WintabColorSchemaStyle getColorStyle(MessageListPanel panel) {
        return panel.colorStyle;
    }

    static ToolbarAction getHandler(MessageListPanel panel) {
        return panel.handler;
    }
}
