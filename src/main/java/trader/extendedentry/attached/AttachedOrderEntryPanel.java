/*
 * Builds a Swing panel that shows the orders attached to a parent order for one PanelKey mode and
 * keeps it in step with the OrderContext it listens to. The constructor puts a header row (action
 * bar, title, optional action component) in the north. It puts an orders container in the center
 * holding an optional conflict message panel, the entry table, and then either restriction links
 * or the expand button with an OCA selector. Model events reach handleEvent through the registered
 * listener, which syncs table entries, conflict messages, title and expansion. It animates through
 * an enclosing TransitionHost when there is one and switches state directly when there is none.
 * destroy() undoes what the constructor registered: the listener, the table, the container and the
 * disposables.
 */
package trader.extendedentry.attached;

import feature.font.FontType;

import feature.selector.Disposables;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.OCAType;

import veldaren.plaf.buttons.ButtonRow;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Colors;
import jutils.Log;

import qmor.ap.Transition;
import qmor.ap.TransitionHost;

import scanner.sidecar.vehicle.fields.selector.ScannerSection;

import trader.action.ActionHandler;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.order.message.OrderMessagePanel;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.ComponentTraverser;

/**
 * Panel listing the orders attached to a parent order.
 */
public class AttachedOrderEntryPanel extends ResizablePanel implements AccountSearchListener {
    
    /**
     * Border used while expanded when there is no action bar to measure; its last argument is
     * fixed at 8 instead of half the action bar height.
     */
    private final static Border compoundBorder = BorderFactory.createCompoundBorder(
        BorderFactory.createEmptyBorder(0,0,1,1),
        new NestedRectBorder(Colors.BORDER, 1,7,8)
    );
    
    /**
     * Nine-pixel left indent applied by wrapComponent to every wrapped row except the message
     * panel.
     */
    private final static Border indentBorder = BorderFactory.createEmptyBorder(0,9,0,0);
    
    private final OrderContext model;
    private final PanelKey mode;
    private final ActionBar actionBar;
    private final JLabel titleLabel = new JLabel();
    private final JPanel headerPanel = ComponentFactory.createPanel(2);
    private final JComponent actionComponent;
    private final JPanel rightPanel;
    
    private final ButtonRow expandButton;
    private final OcaTypeComboBox conditionBox; // OCA type selector
    private final JLabel sideLabel; // read-only label of the parent order's OCA type
    
    private final JPanel topPanel;
    
    private final EntryListPanel tableController;
    
    private final EntryEventListener modelListener = new AttachedPanelListener(this);
    private final Font font;
    private final WintabColorSchemaStyle colorStyle;
    
    /**
     * Created only by refreshContent when the mode supports restriction links, so it stays null
     * otherwise; updateVisibility shows it only for UNSUPPORTED_ORDER_ENTRY_MODE.
     */
    private JComponent unsupportedModeMessage;
    /**
     * Created only when restriction links are supported, the model has a side selection and the
     * side-selection warning feature is on; shown only for MAIN_ORDER_NO_SIDE_SELECTED.
     */
    private JComponent sideMessage;
    
    private final WidthSyncedPanel ordersContainer;
    
    private final ActionHandler actionHandler = new EditStopper(this);
    private final Transition expandAction = new ExpandFinisher(this);
    private final Transition collapseAction = new CollapseFinisher(this);
    private final ExpansionTransition expandedAnimation;
    private final ExpansionTransition collapsedAnimation;
    /**
     * Passed Transition.NONE at construction.
     */
    private final RelayoutTransition stateListener = new RelayoutTransition(this, Transition.NONE);
    
    /**
     * Registers orderAttachment so it is disposed together with the panel in destroy().
     */
    private final Disposables selectionManager = new Disposables(true);
    private ModeContent orderAttachment;
    
    /**
     * Non-null only if conflict checking was enabled when the panel was built; the message methods
     * check isFeatureEnabled before they touch it.
     */
    private final OrderMessagePanel messagePanel;
    private JComponent messageComponent;
    /**
     * Order ids of entries whose instrument Instrument2 reports as underlying. refreshMessages and
     * refreshState rebuild it, and a COMBO_MODEL_CHANGED event removes ids whose instrument no
     * longer matches.
     */
    private final Set<Long> conflictIds = new HashSet<>();
    private final FontType fontType;
    
    public PanelKey getMode() {
        return mode;
    }

    public JComponent getActionComponent() {
        return actionComponent;
    }

    public OrderContext getModel() {
        return model;
    }

    public WintabColorSchemaStyle getStyle() {
        return colorStyle;
    }

    // Let the helpers of this package reach the panel's parts.
    static OrderContext getModelOf(AttachedOrderEntryPanel panel) {
        return panel.model;
    }

    static PanelKey getModeOf(AttachedOrderEntryPanel panel) {
        return panel.mode;
    }

    static Font getFontOf(AttachedOrderEntryPanel panel) {
        return panel.font;
    }

    static FontType getFontTypeOf(AttachedOrderEntryPanel panel) {
        return panel.fontType;
    }

    static WintabColorSchemaStyle getColorStyleOf(AttachedOrderEntryPanel panel) {
        return panel.colorStyle;
    }

    static JComponent getSideMessageOf(AttachedOrderEntryPanel panel) {
        return panel.sideMessage;
    }

    /**
     * Hands helpers the action bar's toggle button.
     */
    static javax.swing.AbstractButton getContainerOf(AttachedOrderEntryPanel panel) {
        return panel.actionBar.toggle();
    }

    static void handleEventOf(AttachedOrderEntryPanel panel, PanelEvent event) {
        panel.handleEvent(event);
    }

    static void onExpandedOf(AttachedOrderEntryPanel panel) {
        panel.onExpanded();
    }

    static void onCollapsedOf(AttachedOrderEntryPanel panel) {
        panel.onCollapsed();
    }
    
    private static ClientApp getClientSettings() {
        return ClientApp.instance();
    }
    
    /**
     * Read from the client settings on every call, so it follows the current feature flag and not
     * the value seen at construction.
     */
    private boolean isFeatureEnabled() {
        return getClientSettings().features().isConflictCheckEnabled();
    }
    
    public AttachedOrderEntryPanel(OrderContext model, PanelKey mode, Font font, WintabColorSchemaStyle colorStyle, FontType fontType) {
        this.model = model;
        this.mode = mode;
        this.font = font;
        this.colorStyle = colorStyle;
        this.fontType = fontType;

        // Only EXPANDABLE_MODE gets the expand button, OCA selector and right panel; all other
        // modes leave them null, and refreshContent and updateExpandButton skip them.
        if (mode == OrderContext.EXPANDABLE_MODE) {
            expandButton = new ButtonRow(TagType.EXPAND_BUTTON, fontType);
            
            conditionBox = new OcaTypeComboBox();
            OpenOrder parent = model.parentOrder();
            // The read-only label replaces the selector only when the parent exists, is locked and
            // already has an OCA type. The field is set before buildRightPanel runs because that
            // method chooses between label and selector by it.
            JLabel sideLabel = null;
            if (!OpenOrder.isMissing(parent) && parent.isLocked() && parent.ocaType() != null) {
                sideLabel = new JLabel(OcaTypeComboBox.labelFor(model.parentOrder().ocaType()));
            }
            this.sideLabel = sideLabel;
            rightPanel = buildRightPanel();
        } else {
            rightPanel = null;
            expandButton = null;
            conditionBox = null;
            sideLabel = null;
        }
        // Must come before refreshContent, which adds the table to the container.
        tableController = getTableController();
        
        setLayout(new java.awt.BorderLayout());
        setOpaque(false);

        ordersContainer = new WidthSyncedPanel(model, mode);
        expandedAnimation = new ExpansionTransition(ordersContainer, expandAction, false);
        collapsedAnimation = new ExpansionTransition(ordersContainer, collapseAction, true);
        ordersContainer.setLayout(new ScannerSection());
        ordersContainer.setOpaque(false);
        add(ordersContainer, BorderLayout.CENTER);
        
        actionBar = new ActionBar(actionHandler, model, mode, fontType);
        // Title font is two points smaller than the font type's font and painted in the hint
        // colour.
        titleLabel.setFont(ComponentFactory.labelFont(ComponentFactory.resize(fontType.font(), -2)));
        titleLabel.setForeground(Colors.HINT);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 0));
        headerPanel.setOpaque(false);
        headerPanel.add(actionBar);
        headerPanel.add(titleLabel);
        
        topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
        topPanel.setOpaque(false);
        topPanel.add(headerPanel);
        topPanel.add(Box.createHorizontalGlue());

        // May return null, in which case nothing is registered with selectionManager below.
        orderAttachment = mode.createContent(model, this);
        actionComponent = PanelKey.createActionComponent(orderAttachment, fontType);
        // Both branches place topPanel in the north; the action component and a gap are appended
        // after the glue only when one exists, so they sit on the right.
        if (actionComponent != null) {
            topPanel.add(actionComponent);
            topPanel.add(ComponentFactory.createGap());
            add(topPanel, BorderLayout.NORTH);
        } else {
            add(topPanel, BorderLayout.NORTH);
        }
        
        if (isFeatureEnabled()) {
            messagePanel = new OrderMessagePanel(WintabColorSchemaStyle.POPUP);
            messagePanel.component().setBorder(BorderFactory.createEmptyBorder(0,8,0,0));
            messagePanel.component().setOpaque(false);
        } else {
            messagePanel = null;
        }
        // Fills the message list before refreshContent wraps and adds the message panel.
        refreshMessages();
        
        if (null != orderAttachment) {
            selectionManager.add(orderAttachment);
        }
        model.addListener(modelListener); // removed again in destroy()
        refreshContent();
    }

    private OCAType currentOcaType() {
        OpenOrder parent = model != null ? model.parentOrder() : null;
        // Falls back to OCAType.NONE when there is no model or no parent order.
        return parent != null ? parent.ocaType() : OCAType.NONE;
    }

    /**
     * Builds the East-aligned row of a caption label followed by either the locked parent's OCA
     * label or the editable OcaTypeComboBox. The listener is attached to the combo box in both
     * cases, even when the combo box is not added to the row.
     */
    private JPanel buildRightPanel() {
         java.awt.Font f = ComponentFactory.controlFont(font);
        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.LINE_AXIS));
        javax.swing.JLabel l = TagType.RIGHT_PANEL_LABEL.createLabel();
        l.setForeground(OcaTypeComboBox.textColor);
        l.setOpaque(false);
        l.setFont(f);
        rightPanel.add(l);
        rightPanel.add(ComponentFactory.createGap());
        rightPanel.setOpaque(false);
        conditionBox.setFont(f);
        conditionBox.setBorder(BorderFactory.createLineBorder(Colors.BORDER));
        if (sideLabel != null) {
            sideLabel.setFont(f);
            sideLabel.setOpaque(false);
            sideLabel.setForeground(OcaTypeComboBox.textColor);
            sideLabel.putClientProperty("noDistinctFg", Boolean.TRUE);
            rightPanel.add(sideLabel);
        } else {
            conditionBox.setFont(f);
            conditionBox.setBorder(BorderFactory.createLineBorder(Colors.BORDER));
            rightPanel.add(conditionBox);
        }
        rightPanel.setOpaque(false);
        conditionBox.addActionListener(new OcaTypeListener(this));
        rightPanel.setBorder(BorderFactory.createEmptyBorder(0,0,1,1));
        return ComponentFactory.wrap(rightPanel, "East");
    }
    
    /**
     * Rebuilds the container rows from scratch in a fixed order: message panel, entry table, then
     * either the restriction links or the expand button and right panel. When restriction links
     * are supported it returns early, so the expand row is never added in that mode.
     */
    private void refreshContent() {
        ordersContainer.removeAll();
        if (messagePanel != null) {
            messageComponent = wrapComponent(messagePanel.component(), false);
            ordersContainer.add(messageComponent);
        }
        ordersContainer.add(wrapComponent(tableController, true));
        if (mode.supportsRestrictionLinks()) {
            unsupportedModeMessage = createPrimaryLink();
            ordersContainer.add(wrapComponent(ComponentFactory.wrapAligned(unsupportedModeMessage), true));
            if (model.hasSideSelection() && getClientSettings().features().isSideSelectionWarningEnabled()) {
                sideMessage = createSecondaryLink();
                ordersContainer.add(wrapComponent(ComponentFactory.wrapAligned(sideMessage), true));
            }
            return;
        }
        if (expandButton != null) {
            expandButton.addButtonListener(new ExpandButtonListener(this));
            ordersContainer.add(wrapComponent(ComponentFactory.wrapAligned(expandButton), true));
            ordersContainer.add(wrapComponent(rightPanel, true));
        }
    }
    
    /**
     * Called once the expand transition finishes or when state is switched without animation. It
     * lays out the enclosing host right away and again through ExpandRefresher 10 ms later.
     */
    private void onExpanded() {
        ordersContainer.setExpanded(true);
        updateTitle();
        updateVisibility(true);
        
        TransitionHost c = TransitionHost.find(this);
        if (c != null) {
            ComponentFactory.refreshLayout((Component) c);
            
            ActivityTimer.runLater(10, new ExpandRefresher(this, c));
        }
    }
    
    /**
     * Collapse counterpart of onExpanded, with no delayed second refresh.
     */
    private void onCollapsed() {
        ordersContainer.setExpanded(false);
        updateVisibility(true);
        updateTitle();
        
        TransitionHost c = TransitionHost.find(this);
        if (c != null) {
            ComponentFactory.refreshLayout((Component) c);
        }
    }
    
    /**
     * Applies the model's restriction for this mode. The table, expand button and links are each
     * shown only for their own restriction value, and the border depends on whether the container
     * is expanded.
     */
    private void updateVisibility(boolean refreshModel) {
        AttachedOrdersModelRestriction visibility = model.restriction(mode);
        
        if (visibility == AttachedOrdersModelRestriction.NONE) {
            tableController.setVisible(true);
        }  else { // hide the table while a restriction applies
            // A hidden table must not keep an open cell editor, so editing is cancelled with it.
            tableController.setVisible(false);
            cancelTableEditing(); // stop any running cell editors
        }
        
        if (ordersContainer.isExpanded()) {
            if (null != actionBar) {
                // Half the action bar height, truncated, positions the rectangle border against
                // the title. A 17-pixel bar gives 8, the same value the static compoundBorder
                // uses.
                int titleAdj = (int) (actionBar.getPreferredSize().getHeight() / 2);
                setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createEmptyBorder(0,0,1,1) ,
                    new NestedRectBorder(Colors.BORDER, 1, 7, titleAdj))
                );
            } else {
                setBorder(compoundBorder);
            }
        } else {
            setBorder(null);
        }
        // In EXPANDABLE_MODE, updateExpandButton then sets the button's visibility again from the
        // parent's attached orders.
        if (expandButton != null) {
            expandButton.setVisible(visibility == AttachedOrdersModelRestriction.NONE);
            updateExpandButton();
        }
        if (unsupportedModeMessage != null) {
            unsupportedModeMessage.setVisible(visibility == AttachedOrdersModelRestriction.UNSUPPORTED_ORDER_ENTRY_MODE);
        }
        if (sideMessage != null) {
            sideMessage.setVisible(visibility == AttachedOrdersModelRestriction.MAIN_ORDER_NO_SIDE_SELECTED);
        }        
        if (orderAttachment != null && refreshModel) {
            orderAttachment.refresh();
        }
    }

    /**
     * Shows the mode title only while collapsed and only if it is non-empty after trimming; a null
     * title counts as empty. Does nothing at all when the model hides titles.
     */
    private void updateTitle() {
        if (model.hidesTitle()) {
            return;
        }
        String title = Log.nullToEmpty(mode.title(model)).trim();
        if (!ordersContainer.isExpanded() && Log.isNotEmpty(title)) {
            titleLabel.setText(title);
            titleLabel.setVisible(true);
        } else {
            titleLabel.setVisible(false);
            titleLabel.setText(null);
        }
    }
    
    /**
     * Releases in reverse of setup: message panel, registered disposables (including
     * orderAttachment), the model listener, the container and the table.
     */
    @Override
    public void destroy() {
        if (null != messagePanel) {
            messagePanel.destroy();
        }
        selectionManager.destroy();
        model.removeListener(modelListener);
        ordersContainer.release();
        tableController.dispose();
    }

    public void runTraversal() {
        // Walks the table's component tree with EditCommitVisitor.
        ComponentTraverser.create(new EditCommitVisitor(this), tableController).run();
    }

    /**
     * Rebuilds conflictIds from the instruments of all entries and lists, in the message panel,
     * only orders whose check box is selected and which have a conflict of any severity. For
     * example, three entries with two checked and one of those conflicting show one order.
     */
    private void refreshMessages() {
        if (!isFeatureEnabled()) return ;
        conflictIds.clear();
        List orders = new ArrayList<>();
        List<NewsSection> model = this.model.entries(mode);
        for (NewsSection s : model) {
            boolean matchesUnderlying = Instrument2.isUnderlying(s.order().instrument());
            if (matchesUnderlying) {
                conflictIds.add(s.order().orderId());
            }
            if (s.checkBox().isSelected()) {
                if (s.order().hasConflict(ConflictSeverity.ANY)) {
                    orders.add(s.order());
                }
            }
        }
        messagePanel.orderList().setOrders(orders);
    }

    /**
     * Refreshes the messages, then either reinserts a freshly wrapped message panel at index 0 so
     * it stays above the table, or just removes the current one. The old wrapper is removed first,
     * so at most one copy is in the container.
     */
    private void updateMessageComponent(boolean visible) {
        if (!isFeatureEnabled()) return;
        refreshMessages(); // ensure messages are fresh
        if (visible) {
            if (messageComponent != null) {
                ordersContainer.remove(messageComponent);
            }
            messageComponent = wrapComponent(messagePanel.component(), false);
            ordersContainer.add(messageComponent, 0);
            topPanel.invalidate();
        } else {
            if (messageComponent != null) {
                ordersContainer.remove(messageComponent);
            }
            topPanel.invalidate();
        }
    }
    
    private JComponent createPrimaryLink() {
        LeaveOutAction sa = new LeaveOutAction(this, TagType.UNSUPPORTED_MODE_ACTION.text());
        String msgPrefix = TagType.UNSUPPORTED_MODE_MESSAGE.text();
        // The last "%s" in the text is replaced by the order type's display name, so "Not
        // available for %s" with a name of LMT becomes "Not available for LMT". Without a "%s",
        // lastIndexOf gives -1 and StringBuilder.replace throws StringIndexOutOfBoundsException.
        int argIdx = msgPrefix.lastIndexOf("%s");
        String msg = new StringBuilder(msgPrefix)
            .replace(argIdx, argIdx + "%s".length(), mode.orderType().displayName())
            .toString()
        ;
        ActionLink l = new ActionLink(msg, Colors.LINK, sa);
        l.setOpaque(false);
        l.setForeground(Colors.LINK);
        l.setFont(font);
        // Starts hidden; updateVisibility reveals it for the matching restriction.
        l.setVisible(false);
        l.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        return l;
    }
    
    /**
     * Same construction as createPrimaryLink, with the no-side texts and a
     * ShowOwnerAttentionAction.
     */
    private JComponent createSecondaryLink() {
        ShowOwnerAttentionAction sa = new ShowOwnerAttentionAction(this, TagType.NO_SIDE_ACTION.text());
        String msgPrefix = TagType.NO_SIDE_MESSAGE.text();
        int argIdx = msgPrefix.lastIndexOf("%s");
        String msg = new StringBuilder(msgPrefix)
            .replace(argIdx, argIdx + "%s".length(), mode.orderType().displayName())
            .toString()
        ;
        ActionLink l = new ActionLink(msg, Colors.LINK, sa);
        l.setOpaque(false);
        l.setForeground(Colors.LINK);
        l.setFont(font);
        l.setVisible(false);
        l.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        return l;
    }

    /**
     * Queues the collapse transition followed by the expand transition on the enclosing host;
     * without a host only the messages are refreshed.
     */
    private void animateExpansion() {
        refreshMessages(); // ensure messages are fresh
        TransitionHost c = TransitionHost.find(this);
        if (c != null) {
            c.chain(collapsedAnimation, expandedAnimation);
        }
    }
    
    /**
     * Most cases ignore events aimed at another PanelKey, and a null panel in the event means all
     * panels. The expansion state kept by ordersContainer is compared with the model's to decide
     * what to animate or switch.
     */
    private void handleEvent(PanelEvent event) {
        final TransitionHost c = TransitionHost.find(this);
        switch(event.kind()) { 
        case POSITION_OPEN_CLOSE :
        {    
            if (conditionBox != null) {
                // The selector is enabled only while the parent order is unlocked.
                conditionBox.setEnabled(!model.parentOrder().isLocked());
            }
            // Nothing to animate when the container already matches the model's expansion.
            if (ordersContainer.isExpanded() == model.isExpanded(mode)) {
                return ;
            }
            updateMessageComponent(model.isExpanded(mode));
            // animateTo receives the current collapsed state, so a collapsed container plays the
            // expand transition and an expanded one plays the collapse transition.
            animateTo(!ordersContainer.isExpanded());
            return;
        }
        case DUMMY:
        {
            if (event.panel() != null && event.panel() != mode) {
                return;
            }
            updateExpandButton();
            // With a host and an expanded model, the state is refreshed in place and a resize is
            // scheduled. Without a host, expansion is set to exactly 1.0 or 0.0 and the finish
            // handlers are called directly, without any transition.
            if (c != null && model.isExpanded(mode)) {
                refreshMessages();
                refreshState();
                onResizeRequest();
            } else if (c == null) {
                refreshState();
                ordersContainer.setExpanded(model.isExpanded(mode));
                if (ordersContainer.isExpanded()) {
                    ordersContainer.setExpansion(1.0d);
                    refreshMessages(); // ensure messages are fresh
                    onExpanded();
                } else {
                    ordersContainer.setExpansion(0.0d);
                    onCollapsed();
                }
            } else {
                refreshState();

                if (ordersContainer.isExpanded() && model.isExpanded(mode)) {
                    refreshMessages(); // ensure messages are fresh
                }
            }
            updateTitle();
            break;
        }
        case COMBO_MODEL_CHANGED :
        {    
            if (event.panel() != null && event.panel() != mode) {
                return;
            }
            if (!model.isExpanded(mode)) {
                return;
            }
            OrderContext m = model;
            for (NewsSection section : m.entries(mode)) {
                boolean matchesUnderlying = Instrument2.isUnderlying(section.order().instrument());
                // An id stays in conflictIds only while its instrument is still underlying; each
                // id dropped triggers a message panel rebuild.
                if (!matchesUnderlying && conflictIds.contains(section.order().orderId())) {
                    conflictIds.remove(section.order().orderId());
                    updateMessageComponent(ordersContainer.isExpanded());
                }
            }
            if (c != null) {
                onResizeRequest();
            }
            break;
        }
        case EXPIRED:
        {
            if (event.panel() != null && event.panel() != mode) {
                return;
            }
            // The title is shown only while collapsed, so an expanded panel has nothing to update.
            if (model.isExpanded(mode)) {
                break;
            }
            updateTitle();
            break;
        }
        case COMBO_EXPAND_CHANGE : 
        {    
            // Runs before the panel filter in the next case, so this animation also happens for
            // events aimed at another panel. There is deliberately no break, so execution
            // continues into SIDE_SELECTION_CHANGED.
            if (model.isExpanded(mode) && mode.animatesExpansion()) {
                animateExpansion();
            }
            // continues with the message component update below
        }
        case SIDE_SELECTION_CHANGED:
        {
            if (event.panel() != null && event.panel() != mode) {
                return;
            }
            updateMessageComponent(ordersContainer.isExpanded());
            break;
        }
        default:
            break;
        }
    }
    
    private void onResizeRequest() {
        // Defers the resize work by 500 ms through ResizeRefresher.
        ActivityTimer.runLater(500, new ResizeRefresher(this));
    }
    
    /**
     * Rebuilds conflictIds and passes every entry to the table. updateEntry is called for each
     * section even after one has returned true, and the table is refreshed and revalidated once if
     * any did. The selector is then synced to the parent's OCA type.
     */
    private void refreshState() {
        // refresh order model state and notify model component
        boolean fire = false;
        
        conflictIds.clear();
        for (NewsSection section : model.entries(mode)) {
            boolean matchesUnderlying = Instrument2.isUnderlying(section.order().instrument());
            if (matchesUnderlying) {
                conflictIds.add(section.order().orderId());
            }
            boolean itemFire = tableController.updateEntry(section);
            if (itemFire) {
                fire = true;
            }
        }
        if (conditionBox != null) {
            conditionBox.setOcaType(currentOcaType());
        }
        if (fire) {
            tableController.refreshEntries();
            revalidate();
        }
    }
        
    private static JPanel wrapComponent(JComponent comp, boolean addIndentBorder) {
        JPanel wrapped = new JPanel();
        wrapped.setLayout(new BorderLayout());
        wrapped.setOpaque(false);
        if (addIndentBorder) {
            wrapped.setBorder(indentBorder); // add some simple indentation
        }
        wrapped.add(comp);
        return wrapped;
    }
    
    /**
     * CHECK_ALL_MODE gets the check-all variant of the list; every other mode gets the plain
     * EntryListPanel.
     */
    private EntryListPanel getTableController() {
        if (mode == OrderContext.CHECK_ALL_MODE) {
            return new CheckAllListPanel(this);
        }
        return new EntryListPanel(this);
    }
    
    /**
     * Cancels any editing in the tables of the entry list.
     */
    private void cancelTableEditing() {
        List<Component> tables = new ArrayList<>();
        // Gathers every JTable nested inside the entry list, however deep.
        ComponentFactory.collectComponents(tableController, JTable.class, tables);
        if (Log.isEmpty(tables)) {
            return ;
        }
        for (Component table : tables) {
            TableCellEditor ce = ((JTable)table).getCellEditor();
            if (ce != null) {
                // cancelCellEditing discards the value being edited and does not commit it.
                ce.cancelCellEditing();
            }
        }
    }
    
    /**
     * The argument is the container's current collapsed state: true plays expandedAnimation, false
     * plays collapsedAnimation. The top panel is revalidated first, and nothing plays without a
     * host.
     */
    private void animateTo(boolean collapsed) {
        topPanel.revalidate();
        TransitionHost c = TransitionHost.find(this);
        if (c != null) {
            c.play(new Transition[] {collapsed ? expandedAnimation : collapsedAnimation});
        }
    }

    private void updateExpandButton() {
        if (null == expandButton) {
            return;
        }
        if (mode == OrderContext.EXPANDABLE_MODE) {
            // The button is a candidate only if the parent exists and has fewer than four attached
            // orders; 3 keeps it, 4 hides it. The flag is an AtomicBoolean so LockedOrderVisitor
            // can change it while visiting each attached order, and its final value decides
            // visibility.
            AtomicBoolean visible = new AtomicBoolean(!OpenOrder.isMissing(model.parentOrder()) && 4 > model.parentOrder().attachedOrders().count());
            if (visible.get()) {
                ClientContext s = getClientSettings().context();
                model.parentOrder().attachedOrders().visit(new LockedOrderVisitor(this, visible, s));
            }
            expandButton.setVisible(visible.get());
        }
    }


}
