/*
 * An undecorated window owned by the panel's window. It lists the host's items on the left, the
 * host's list under a title on the right, and an action button row below. The constructor builds
 * the panes, caps the height, places the window below the panel or at a given point, and listens
 * to mouse events across the application. A press elsewhere disposes it, and dispose notifies the
 * host and the panel so the panel's reference is cleared before the listener is removed.
 * updateHighlight shades whichever side matches the host's select mode.
 */
package feature.optionseries.hybridselection;

import feature.font.FontScale;
import feature.font.FontType;
import feature.optionseries.hybridselection.HybridSelectionModel.SelectMode;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import jclient.BackgroundUtil;

import veldaren.plaf.ActionButtonPanel;

import jutils.Log;
import jutils.ThemeColors;

import trader.action.BaseAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.workspace.predefined.ScreenLayout;

public class HybridSelectionPopup extends JWindow implements AWTEventListener {

    /**
     * Height cap in unscaled pixels, scaled per font type before use.
     */
    private static final int maxHeight = 400;

    private final HybridSelectionHost<?> host;
    private final JComponent itemsPane;
    private final JComponent titlePane;
    private BaseAction action = new SelectionAction(this, TagType.POPUP_ACTION.getText());

    protected HybridSelectionHost<?> getHost() {
        return host;
    }

    private FontType getFontType() {
        return host.getPanel().getFontType();
    }

    public HybridSelectionPopup(HybridSelectionHost<?> host, Point point) {
        // Owning the window that holds the panel ties the popup to that window.
        super(SwingUtilities.windowForComponent(host.getPanel()));
        this.host = host;
        ActionButtonPanel buttonPanel = new ActionButtonPanel(action, null);
        JPanel actionPanel = new JPanel(new BorderLayout());
        actionPanel.setBackground(ThemeColors.PANE_BACKGROUND);
        actionPanel.add(buttonPanel, BorderLayout.CENTER);

        actionPanel.setBorder(
            BorderFactory.createMatteBorder(2, 5, 5, 5, ThemeColors.PANE_BACKGROUND));
        // Both panes must exist before updateHighlight, which paints their backgrounds.
        itemsPane = createItemsPane();
        titlePane = createTitlePane();
        updateHighlight();

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorder(LineBorder.createBlackLineBorder());
        String[] tokens = HybridSelectionItem.getTokens();
        mainPanel.add(itemsPane, BorderLayout.WEST);
        mainPanel.add(titlePane, BorderLayout.EAST);
        mainPanel.add(actionPanel, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(mainPanel);
        feature.configure.panels.generic.FontUtil.applyToTree(getFontType().font(),
            getContentPane());

        // If the preferred height is 600 and the scaled cap is 400, the preferred size becomes 400
        // high at the same width, and pack applies it.
        int maxMenuHeight = FontScale.scale(maxHeight, getFontType());
        Dimension pref = getPreferredSize();
        if (tokens != null) {
            if (pref.height > maxMenuHeight)
                setPreferredSize(new Dimension(pref.width, maxMenuHeight));
            pack();
        }

        int y = 0;
        if (tokens != null) {
            // The panel's location is in its parent's coordinates, so it is converted to screen
            // space and moved down by the panel height. y keeps that height so keepOnScreen can
            // flip the window above the panel.
            if (point == null) {
                point = this.host.getPanel().getLocation();
                SwingUtilities.convertPointToScreen(point,
                    this.host.getPanel().getParent());
                y = this.host.getPanel().getSize().height;
                point.y += y;
            }
            keepOnScreen(point, y);
            setLocation(point);
            // The listener is removed again in dispose.
            Toolkit.getDefaultToolkit().addAWTEventListener(this,
                AWTEvent.MOUSE_EVENT_MASK);
        }
        if (tokens == null)
            Log.release(new Log[4]);
    }

    private JPanel createTitlePane() {
        JPanel sourcePane = new JPanel(new BorderLayout());
        JLabel title = new TitleLabel(TagType.LIST_TITLE.getText());
        title.setForeground(Color.black);
        sourcePane.add(title, BorderLayout.NORTH);
        sourcePane.add(
            new JScrollPane(host.getList(), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER),
            BorderLayout.CENTER);

        JPanel panel = new JPanel(new BorderLayout());
        panel.add(sourcePane, BorderLayout.CENTER);
        // The struts leave a 7-pixel top margin and 10-pixel side margins around the title and
        // list.
        panel.add(Box.createVerticalStrut(7), BorderLayout.NORTH);
        panel.add(Box.createHorizontalStrut(10), BorderLayout.EAST);
        panel.add(Box.createHorizontalStrut(10), BorderLayout.WEST);
        return panel;
    }

    /**
     * With tokens, MULTI_SELECT shades the items pane as active and SINGLE_SELECT shades the title
     * pane as active; any other mode leaves both unchanged. With no tokens, only MULTI_SELECT
     * changes anything, and it shades the title pane as active.
     */
    void updateHighlight() {
        String[] tokens = HybridSelectionItem.getTokens();
        SelectMode mode = host.getSelectMode();
        SelectMode expected = SelectMode.MULTI_SELECT;
        if (tokens != null) {
            if (mode == expected) {

                BackgroundUtil.setBackgroundDeep(itemsPane, ThemeColors.ACTIVE_PANE_BACKGROUND);
                BackgroundUtil.setBackgroundDeep(titlePane, ThemeColors.PANE_BACKGROUND);

                return;
            }
            mode = host.getSelectMode();
            expected = SelectMode.SINGLE_SELECT;
        }

        if (mode != expected)
            return;
        BackgroundUtil.setBackgroundDeep(itemsPane, ThemeColors.PANE_BACKGROUND);
        BackgroundUtil.setBackgroundDeep(titlePane, ThemeColors.ACTIVE_PANE_BACKGROUND);
    }

    private JComponent createItemsPane() {
        JPanel contentPane = new JPanel();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
        contentPane.setAlignmentY(Component.TOP_ALIGNMENT);
        String[] menuIds = HybridSelectionItem.getTokens();
        // Each item builds its component with the host's shared button group, so the item buttons
        // are grouped together.
        ButtonGroup menuGroup = host.getButtonGroup();
        Iterator iterator = host.getItems().iterator();
        Component lastItem;
        // With tokens, every item is added and then glue is made as the filler. With no tokens,
        // the loop stops after the first item, and that item's component becomes the filler. The
        // cast below requires the filler to be a JComponent.
        while (true) {
            if (iterator.hasNext()) {
                lastItem = contentPane.add(((HybridSelectionItem) iterator.next()).createComponent(menuGroup));
                if (menuIds == null)
                    break;
                continue;
            }
            lastItem = ComponentFactory.createGlue();
            break;
        }
        JComponent filler = (JComponent) lastItem;
        filler.setAlignmentX(Component.LEFT_ALIGNMENT);
        contentPane.add(filler);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(ComponentFactory.createSpacer());
        panel.add(contentPane);
        panel.add(ComponentFactory.createGlue());
        // A 1-pixel right border separates the items from the title pane.
        panel.setBorder(
            BorderFactory.createMatteBorder(0, 0, 0, 1, ThemeColors.SEPARATOR_COLOR));

        return new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }

    // Keeps the popup inside the screen area it is shown on.
    private void keepOnScreen(Point point, int y) {
        // The screen is picked from the rectangle the popup would cover at this point.
        Rectangle rec = new Rectangle(point, getPreferredSize());
        Rectangle screen = ScreenLayout.getInstance().screenFor(rec).getArea();
        String[] menuIds = HybridSelectionItem.getTokens();
        Rectangle bounds = screen.getBounds();
        Dimension pref = getPreferredSize();
        int end = point.x + pref.width;
        int limit = bounds.x + bounds.width;
        // With screen x 0 and width 1920, point.x 1800 and width 300, the end is 2100, so x moves
        // to 1620. For the vertical check, a panel bottom at 1000 with y 25 and a 300-high popup
        // on a 1080-high screen reaches 1300, so the top moves to 675, just above the panel.
        if (menuIds != null) {
            if (end > limit)
                point.x = bounds.x + bounds.width - pref.width;
            end = point.y + pref.height;
            limit = bounds.y + bounds.height;
        }
        if (end > limit)
            point.y = point.y - y - pref.height;
    }

    @Override
    public void dispose() {
        host.onDialogClose();
        super.dispose();
        host.getPanel().onDialogClose();
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
    }

    /**
     * With tokens, only mouse presses count, and presses on the panel are ignored so its own click
     * handler can toggle the popup. Presses on this window or inside it are ignored, and any other
     * press closes the popup.
     */
    @Override
    public void eventDispatched(AWTEvent event) {
        String[] tokens = HybridSelectionItem.getTokens();
        if (tokens != null)
            if (!(event instanceof MouseEvent))
                return;
        MouseEvent mouseEvent = ((MouseEvent) event);
        if (tokens != null)
            if (mouseEvent.getID() != MouseEvent.MOUSE_PRESSED)
                return;
        Component component = mouseEvent.getComponent();
        if (tokens != null)
            if (component == host.getPanel())
                return;
        if (component == this)
            return;
        if (SwingUtilities.getWindowAncestor(component) != this)
            dispose();
    }
}
