/*
 * Builds one order cell: a Swing panel that holds a content panel, an activity section and an info
 * bar. The activity section and info bar appear only if the client application's permissions allow
 * them. setModel binds the cell to a QuoteData and pushes it to each child. It moves the colour
 * and display-mode listeners to the new model, then notifies registered QuoteDataListeners. The
 * cell is a drop target for cells and positions and hands accepted drops to its TraderCells owner.
 * A background image cached on full refresh is painted, and then drag or selection borders are
 * drawn on top. Almost every method first reads the shared static guard array; while it is null,
 * most of the work is skipped.
 */
package feature.fx.cell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import feature.messages.MessageKeys;

import jclient.ActionContext;
import jclient.Instrument2;
import jclient.ClientApp;
import jclient.Position;

import jcolumn.Layout;

import pelbetec.selection.Selector;

import ji18n.Language;

import belvalio.IContentProvider;

import jtable.row.Slotted;

import jutils.Log;

import trader.action.ActionException;
import trader.action.Executable;
import trader.action.ExecutableProvider;
import trader.common.data.PositionTransfer;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.tab.tab;

public class OrderCell extends BaseCell implements
        DropTargetListener,
        Executable,
        ExecutableProvider,
        Slotted,
        jtable.row.AverageRow {
    /**
     * Shown only while a supported drag hovers over the cell; dragExit and drop put normalBorder
     * back.
     */
    private static final Border DROP_BORDER = BorderFactory.createLineBorder(Color.RED);
    private static final trader.common.order.OrderProvider ORDER_PROVIDER = new CellOrderProvider();
    /**
     * One focus effect is shared by every cell, so only one cell shows the ring at a time.
     */
    private static final twslaunch.veldaren.effect.FocusEffect FOCUS_EFFECT;
    // Shared guard array; most work is skipped while it is null.
    private static int[] guardState;
    /**
     * Colour maps that updateBorder uses to derive the border from the accent colour.
     */
    private static final LighterColorMap SEARCH_ACTION;
    private static final DarkerColorMap OK_ACTION;
    private QuoteData quoteData;
    private final contentPanel content;
    private ActivitySection activityPanel;
    private InfoBar infoBar;
    private final TraderCells orderCommand;
    private boolean selected;
    private boolean focused;
    private Painter selectionPainter;
    private Painter dragPainter;
    private DisplayMode displayMode;
    private SelectionTracker selectionTracker;
    private ColorModel colorModel;
    private final twslaunch.veldaren.effect.FocusStyle focusStyle;
    private final ColorListener colorListener;
    /**
     * Notified by setModel with the old and the new model after each swap.
     */
    private final List<QuoteDataListener> listeners;
    private boolean updating;
    private Border normalBorder;
    /**
     * Time of the last update mark from setUpdatingFlag2; zero means no repaint is pending for
     * repaintIfDue.
     */
    private long lastUpdate;
    /**
     * Cached background painted by paint; built only on a full refresh when the cell has a
     * non-zero size.
     */
    private BufferedImage backgroundImage;
    private final HotkeyHandler hotkey;

    static {
        // Runs first, so the guard is non-null by default, and every path that checks it is taken
        // unless setGuard(null) is called later.
        setGuard(new int[1]);
        // UIManager must hold a factory under this key when the class loads; if it is absent, the
        // static initializer throws and the class cannot be used.
        FOCUS_EFFECT = ((twslaunch.veldaren.effect.FocusEffectFactory) UIManager.get("FloatingFocus.effectFactory")).create();
        SEARCH_ACTION = new LighterColorMap(2);
        OK_ACTION = new DarkerColorMap(2);
    }

    public QuoteData getQuoteData() {
        return quoteData;
    }

    public TraderCells getOrderCommand() {
        return orderCommand;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFocused() {
        return focused;
    }

    public HotkeyHandler getHotkey() {
        return hotkey;
    }

    /**
     * Read by package code through isUpdatingOf.
     */
    public void setUpdating(boolean z) {
        updating = z;
    }

    private static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    /**
     * Builds the fields and child panels, then, when the guard is present, creates the info bar
     * (only with trading permission), installs the initial model and registers listeners, the drop
     * target and the owner registration. The children exist before setModel, so it can pass the
     * model on to them.
     */
    public OrderCell(TraderCells orderConfig, Selector schedule, IContentProvider quotes,
             Layout config, TraderConfig timeout,
            HotkeyHandler hotkey, QuoteData base) {
        super(null);
        final int[] guard = getGuard();
        quoteData = QuoteData.EMPTY;
        displayMode = DisplayMode.NONE;
        selectionTracker = new SelectionTracker(this, null);
        colorModel = ColorModel.DEFAULT;
        focusStyle = new CellFocusRing(null);
        colorListener = new CellColorListener(this);
        listeners = Collections.synchronizedList(new ArrayList<>());
        this.hotkey = hotkey;
        orderCommand = orderConfig;
        content = new contentPanel(this);
        setLayout(new BorderLayout());
        add(buildPanel(schedule, quotes, config, timeout, hotkey), BorderLayout.CENTER);
        if (guard != null) {
            if (getApp().getPermissions().allowsTradingAction()) {
                infoBar = new InfoBar(this);
                add(infoBar, BorderLayout.SOUTH);
            }
            // The previous model is QuoteData.EMPTY, and it is destroyed because dispose is true.
            setModel(base, true);
            addComponentListener(new CellResizeListener(this));
            new DropTarget(this, this);
            orderConfig.register(this);
            initialize();
            addFocusListener(new CellFocusListener(this));
        }
    }

    /**
     * Builds the centre panel: with the guard present, the content panel and then the activity
     * section if permitted, or a blank transparent panel in its place.
     */
    private JPanel buildPanel(final Selector schedule, final IContentProvider quotes,
                          final Layout config, final TraderConfig timeout,
            final HotkeyHandler hotkey) {
        final JPanel p = new JPanel();
        p.setOpaque(false);
        final int[] guard = getGuard();
        p.setLayout(new CellLayout());
        JPanel spacer = p;
        if (guard != null) {
            p.add(content);
            if (getApp().getPermissions().allowsActivitySection()) {
                activityPanel = createActivityPanel(schedule, quotes, config, timeout, hotkey);
                p.add(activityPanel);
                return p;
            }
            spacer = new JPanel();
        }
        spacer.setOpaque(false);
        p.add(spacer);
        return p;
    }

    /**
     * Overridable factory for the activity section; buildPanel calls it from the constructor, so
     * overrides run before construction finishes.
     */
    protected ActivitySection createActivityPanel(final Selector schedule,
                                                final IContentProvider quotes,
                                                final Layout config,
                                                final TraderConfig timeout,
            final HotkeyHandler hotkey) {
        return new ActivitySection(this, quotes, schedule, timeout, hotkey, config);
    }

    public void addListener(final QuoteDataListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final QuoteDataListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void requestFocus() {
        super.requestFocus();
    }

    /**
     * Each guard check can end the method early: a missing popup, a missing or hidden source
     * component, or a locked quote. The popup then opens only if the owner allows editing, at the
     * mouse point in the source component's coordinates.
     */
    public void showPopup(final MouseEvent event, final RightClick popupType) {
        final JPopupMenu popup = popupType.getPopupMenu(this, event.getComponent());
        int[] guard = getGuard();
        Component component = popup;
        if (guard != null) {
            if (popup == null || event.getComponent() == null) {
                return;
            }
            component = event.getComponent();
        }
        boolean show = component.isShowing();
        if (guard != null) {
            if (!show || quoteData.isLocked()) {
                return;
            }
            show = orderCommand.canEdit();
        }
        if (show) {
            popup.show(event.getComponent(), event.getPoint().x, event.getPoint().y);
        }
    }

    public void setSelected(final boolean selected) {
        final int[] guard = getGuard();
        // The field changes only when the guard is present, but a refresh still follows either
        // way.
        if (guard != null && this.selected != selected) {
            this.selected = selected;
        }
        refresh(false);
    }

    /**
     * Shows the shared focus ring when focus is gained and hides it when focus is lost, and only
     * on an actual change.
     */
    public void setFocused(final boolean focused) {
        final int[] guard = getGuard();
        if (guard != null && this.focused != focused) {
            this.focused = focused;
            if (guard != null && !focused) {
                FOCUS_EFFECT.hide();
            }
            else if (guard != null && focused) {
                FOCUS_EFFECT.show(this, focusStyle);
            } else if (guard == null) {
                FOCUS_EFFECT.hide();
            }
        }
        refresh(false);
    }

    @Override
    public boolean isRequestFocusEnabled() {
        return true;
    }

    @Override
    protected Component[] getChildComponents() {
        return childComponents;
    }

    @Override
    protected RightClick getPopupType() {
        return RightClick.NULL_POPUP;
    }

    /**
     * A full refresh rebuilds both border painters and the background image, sized to the cell. A
     * partial refresh only passes on to the children. Without the guard, only the decorations are
     * repainted.
     */
    @Override
    protected void refreshAppearance(final boolean fullRefresh) {
        final int[] guard = getGuard();
        if (guard != null) {
            if (fullRefresh) {
                selectionPainter = Painter.gradient(4, colorModel.getBackground(), colorModel.getForeground());
                dragPainter = Painter.gradient(4, colorModel.getBackground(), Color.RED);
                restoreBorder();
                setBackground(colorModel.getBackground());
                final Rectangle rectangle = new Rectangle(0, 0, getWidth(), getHeight());
                // On a zero-size cell, a full refresh returns here, so the children and
                // decorations are not refreshed either.
                if (rectangle.height <= 0 || rectangle.width <= 0) {
                    return;
                }
                // Type 3 is BufferedImage.TYPE_INT_ARGB_PRE.
                backgroundImage = new BufferedImage(rectangle.width, rectangle.height, 3);
                final Graphics2D graphics = backgroundImage.createGraphics();
                colorModel.getPainter().paint(colorModel.getBackground(), graphics, rectangle);
                graphics.dispose();
            }
            content.refresh(fullRefresh);
        }
        // The info bar is refreshed only when an activity section exists.
        if (guard != null && activityPanel != null) {
            activityPanel.refresh(fullRefresh);
            if (infoBar != null) {
                infoBar.refresh(fullRefresh);
            }

        }
        // getGraphics can return null, which paintDecorations ignores.
        paintDecorations(getGraphics());
    }

    /**
     * Swaps the cell's model. If a selection can be replaced, the user is first asked: Replace
     * hands the current order to the context handler and clears the selection, Cancel leaves
     * everything unchanged, and any other answer goes straight to the swap. When dispose is true,
     * the old model is destroyed.
     */
    public void setModel(final QuoteData model, final boolean dispose) {
        final int[] guard = getGuard();
        if (guard != null && quoteData != null && canReplace()) {
            final int selected = getSelectionCount();
            final String symbol = getQuoteData().getData().getOrder().getSymbol();

            final tab context = getOrderCommand().getContext().getTab();
            // For one selected item, %2 becomes "" and %4 becomes "a"; for three, %2 becomes "s"
            // and %4 becomes "".
            final String text = Language.get("FX_Replace_Order_Prompt",
                    new String[] {
                            symbol
                    }).replaceAll("%2", selected == 1 ? "" : "s").replaceAll("%3", "This").replaceAll("%4",
                            selected == 1 ? "a" : "");
            final ReplaceOrderDialog dialog = ReplaceOrderDialog.show(context, text);
            if (dialog.isReplace()) {
                getOrderCommand().getContext().getHandler().handle(getQuoteData().getData().getOrder(), true,
                        ActionContext.DEFAULT);
                clearFocusState();
            } else if (dialog.isCancelled()) {
                return;
            }
        }
        final QuoteData old = quoteData;

        // Listeners leave the old colour model and display mode before the fields change, and the
        // guard path attaches them to the new ones afterwards.
        colorModel.removeListener(colorListener);
        displayMode.removeListener(selectionTracker);
        quoteData = model;
        displayMode = quoteData.getSelectionState();
        content.setModel(quoteData);
        if (guard != null && activityPanel != null) {
            activityPanel.setModel(quoteData);
            if (infoBar != null) {
                infoBar.setModel(quoteData);
            }
        }
        colorModel = model.getColorModel();
        if (guard != null) {
            if (dispose) {
                old.destroy();
            }
            displayMode.addListener(selectionTracker);
            colorModel.addListener(colorListener);
        }
        for (final QuoteDataListener listener : listeners) {
            listener.quoteDataChanged(old, quoteData);
            // Without the guard, only the first listener is told, and the border update and
            // refresh are skipped.
            if (guard == null) {
                return;
            }
        }
        // The border is rebuilt from the new colour model before the full refresh that applies it.
        updateBorder();
        refresh(true);
    }

    /**
     * Detaches listeners, destroys the current model and disposes the children; the cell should
     * not be used afterwards.
     */
    public void dispose() {
        colorModel.removeListener(colorListener);
        displayMode.removeListener(selectionTracker);
        final int[] guard = getGuard();
        quoteData.destroy();

        content.dispose();
        if (guard != null && activityPanel != null) {
            activityPanel.dispose();
            if (infoBar != null) {
                infoBar.dispose();
            }
        }
        listeners.clear();
    }

    /**
     * Supported drags go to the owner for tracking; the drop border is set only in dragOver.
     */
    @Override
    public void dragEnter(final DropTargetDragEvent dtde) {
        final int[] guard = getGuard();
        if (guard != null) {
            if (!isSupported(dtde)) {
                dtde.rejectDrag();
                return;
            }
            orderCommand.trackDrag(dtde);
        }
    }

    /**
     * The info bar and activity section get the font only when they exist.
     */
    public void setCellFont(final Font font) {
        final int[] guard = getGuard();
        content.setCellFont(font);
        if (guard != null && infoBar != null) {
            infoBar.setLabelFont(font);
        }
        if (guard == null || activityPanel != null) {
            activityPanel.setCellFont(font);
        }

    }

    @Override
    public void dragExit(final DropTargetEvent dte) {
        restoreBorder();
    }

    private void restoreBorder() {
        setBorder(normalBorder);
    }

    @Override
    public void dragOver(final DropTargetDragEvent dtde) {
        final int[] guard = getGuard();
        if (guard != null) {
            if (!isSupported(dtde)) {
                dtde.rejectDrag();
                return;
            }
            setBorder(DROP_BORDER);
            orderCommand.trackDrag(dtde);
        }
    }

    /**
     * A cell transfer is accepted with action 2 (DnDConstants.ACTION_MOVE) and moved by the owner.
     * It completes successfully only if the transferred data is non-null. For a position transfer,
     * only the first position counts. A restricted instrument returns with the drop neither
     * accepted nor rejected. Otherwise the instrument is resolved and the confirmation flow
     * decides; a refused drop is rejected. Exceptions are logged and do not propagate.
     */
    @Override
    public void drop(final DropTargetDropEvent dtde) {
        final int[] guard = getGuard();
        // The drop border is removed first, so it never stays after a drop, whatever the result.
        restoreBorder();
        final Transferable t = dtde.getTransferable();
        boolean supported;
        try {
            supported = t.isDataFlavorSupported(TraderCells.FLAVOR);
            if (guard != null) {
                if (supported) {
                    dtde.acceptDrop(2);
                    final TraderCells source = (TraderCells) t.getTransferData(TraderCells.FLAVOR);
                    if (source != null) {
                        orderCommand.moveTo(this, dtde.getDropAction());
                    }
                    dtde.dropComplete(source != null);
                    return;
                }
                supported = t.isDataFlavorSupported(PositionTransfer.FLAVOR);
            }
            if (!supported) {
                return;
            }
            final Position[] positions = (Position[]) t.getTransferData(PositionTransfer.FLAVOR);
            supported = Instrument2.isRestricted(positions[0].getInstrument());
            if (guard != null) {
                if (supported) {
                    return;
                }
                supported = QuoteData.resolve(positions[0].getInstrument(), instrument -> {
                    return acceptDropOrder(positions, dtde, instrument);
                });
            }
            if (!supported) {
                dtde.rejectDrop();
            }
        } catch (final Exception ex) {
            Log.error(ex);
        }
    }

    @Override
    public void dropActionChanged(final DropTargetDragEvent dtde) {
    }

    /**
     * With the guard present, accepts a position transfer as well as a cell transfer.
     */
    private static boolean isSupported(final DropTargetDragEvent event) {
        final int[] guard = getGuard();
        boolean supported = event.isDataFlavorSupported(TraderCells.FLAVOR);
        if (guard != null && !supported) {
            return event.isDataFlavorSupported(PositionTransfer.FLAVOR);
        }
        return supported;
    }

    /**
     * Reaches the inherited painting directly, bypassing the cached-image path below.
     */
    void paintDefault(final Graphics g) {
        super.paint(g);
    }

    @Override
    public void paint(final Graphics g) {
        final int[] guard = getGuard();
        if (guard != null) {
            // Until a full refresh has built the image, only a background fill is drawn; the
            // children, border and decorations are not painted.
            if (backgroundImage == null) {
                final Rectangle rectangle = getBounds();
                g.setColor(colorModel.getBackground());
                g.fillRect(0, 0, rectangle.width, rectangle.height);
                return;
            }
            g.drawImage(backgroundImage, 0, 0, this);
            paintChildren(g);
            paintBorder(g);
        }
        paintDecorations(g);
    }

    /**
     * Draws the drag border or, failing that, the selection border, in a rectangle shrunk to stay
     * inside the cell: a 100x40 cell gives (0, 0, 99, 38). While the owner is dragging, the drag
     * border takes precedence over the selection border.
     */
    private void paintDecorations(final Graphics g) {
        final int[] guard = getGuard();
        if (g == null) {
            return;
        }
        if (guard != null && !isShowing()) {
            return;
        }
        final Rectangle rectangle = getBounds();
        rectangle.x = 0;
        rectangle.y = 0;
        --rectangle.width;
        rectangle.height -= 2;
        boolean paint = orderCommand.isDragging();
        if (guard != null) {
            if (paint) {
                dragPainter.paintBorder(this, g, rectangle);
                return;
            }
            paint = selected;
        }
        if (!paint) {
            return;
        }
        if (guard != null && selectionPainter == null) {
            return;
        }
        selectionPainter.paintBorder(this, g, rectangle);
    }

    /**
     * Marks the time of an update for repaintIfDue, and calls updateUI only when updating is true.
     */
    public void setUpdatingFlag2(final boolean updating) {
        final int[] guard = getGuard();
        if (guard != null) {
            lastUpdate = System.currentTimeMillis();
            if (!updating) {
                return;
            }
        }
        updateUI();
    }

    /**
     * Replaces the model with one for the same instrument, with inversion toggled, and destroys
     * the old model. It is refused, with a message, while a selection exists, and it also needs
     * the owner to allow editing.
     */
    public void flipQuote() {
        final int[] guard = getGuard();
        boolean proceed = selectionTracker.hasSelection();
        if (guard != null) {
            if (proceed) {
                MessageKeys.FLIP_BLOCKED.show(getOrderCommand().getContext().getTab());
                return;
            }
            proceed = orderCommand.canEdit();
        }
        if (!proceed) {
            return;
        }
        final CellInstrument conversion = quoteData.getData();
        final Instrument2 instrument = conversion.getOrder();
        boolean inverted = conversion.isInverted();
        if (guard != null) {
            inverted = !inverted;
        }
        setModel(QuoteData.create(instrument, inverted, this), true);
    }

    /**
     * Installs an empty model that keeps the current colour model, after the user confirms. It is
     * refused when the selection can be replaced or editing is not allowed; those two refusals
     * also skip requestFocus, but a declined confirmation does not.
     */
    public void resetModel() {
        final int[] guard = getGuard();
        boolean proceed = orderCommand.canEdit();
        if (guard != null) {
            if (!proceed) {
                return;
            }
            if (selectionTracker.canReplace()) {
                MessageKeys.RESET_BLOCKED.show(getOrderCommand().getContext().getTab());
                return;
            }
            proceed = MessageKeys.CONFIRM_RESET.show(getOrderCommand().getContext().getTab());
        }
        if (proceed) {
            SelectionTracker.discard(selectionTracker);
            setModel(
                    new QuoteData(PriceQuote.NONE, CellInstrument.NONE,
                            DisplayMode.NONE, AbstractCellState.NONE, colorModel),
                    true);
        }
        requestFocus();
    }

    /**
     * Moves focus to the first component of the content panel, according to its traversal policy.
     */
    private void focusFirst() {
        contentPanel panel = content;
        FocusTraversalPolicy policy = panel.getFocusTraversalPolicy();
        Component aComponent = policy.getFirstComponent(content);
        aComponent.requestFocus();
    }

    /**
     * Moves focus to the last component of the activity section; if there is none, focus moves up
     * one traversal cycle instead.
     */
    private void focusLast() {
        final int[] guard = getGuard();
        if (guard != null && activityPanel == null) {
            return;
        }
        FocusTraversalPolicy policy = activityPanel.getFocusTraversalPolicy();
        if (guard != null) {
            if (policy == null) {
                return;
            }
            policy = activityPanel.getFocusTraversalPolicy();
        }
        final Component component = policy.getLastComponent(activityPanel);
        if (guard != null && component == null) {
            transferFocusUpCycle();
            return;
        }
        component.requestFocus();
        if (guard != null) {
            return;
        }
        transferFocusUpCycle();
    }

    feature.fx.FxContext getContext() {
        return getOrderCommand().getContext();
    }

    public void activateContent() {
        content.activate();
    }

    public void handleRightClick(MouseEvent event, RightClick rightClick) {
        content.prepareRightClick(event);
        // Deferred with invokeLater, so the popup opens after the current mouse event has
        // finished.
        SwingUtilities.invokeLater(new ShowPopupTask(this, event, rightClick));
    }

    public boolean isContentActive() {
        return content.isActive();
    }

    public void deactivateContent() {
        content.deactivate();
    }

    /**
     * Highlighted cells get a lighter version of the accent colour, others a darker one. The
     * result is stored as normalBorder, which restoreBorder puts back after drags and refreshes.
     */
    private void updateBorder() {
        normalBorder = BorderFactory
                .createLineBorder(colorModel.isHighlighted()
                        ? SEARCH_ACTION.adjust(colorModel.getAccent(), 1)
                        : OK_ACTION.adjust(colorModel.getAccent(), 2));
    }

    // Repaints once at least 10 ms have passed since the last update mark.
    public void repaintIfDue() {
        final int[] guard = getGuard();
        if (guard != null) {
            // With a mark at t=1000, a call at t=1005 returns, while a call at t=1012 repaints and
            // clears the mark.
            if (lastUpdate == 0l) {
                return;
            }
            if (System.currentTimeMillis() - lastUpdate < 10l) {
                return;
            }
        } else if (lastUpdate < 0l) {
            return;
        }
        repaint();
        lastUpdate = 0l;
    }

    public void commitContent() {
        content.commit();
    }

    @Override
    public void executeAction() throws ActionException {
        if (activityPanel != null) {
            activityPanel.execute();
        }
    }

    @Override
    public Executable getActionTarget() {
        return this;
    }

    public boolean hasSelection() {
        return selectionTracker.hasSelection();
    }

    public boolean canReplace() {
        return selectionTracker.canReplace();
    }

    public int getSelectionCount() {
        return selectionTracker.getSelectionCount();
    }

    public void clearFocusState() {
        selectionTracker.clear();
    }

    @Override
    public int getSlotIndex() {
        // Returns -1 when no owner exists.
        return orderCommand == null ? -1 : orderCommand.indexOf(this);
    }

    /**
     * Asks for confirmation, and on yes discards the selection and installs a model for the first
     * position's instrument, not inverted. It then accepts with action 1
     * (DnDConstants.ACTION_COPY) and completes the drop. Returning false makes drop reject it.
     */
    private boolean acceptDropOrder(final Position[] positions,
            final DropTargetDropEvent event, final Instrument2 model) {
        if (MessageKeys.CONFIRM_DROP
                .show(getOrderCommand().getContext().getTab())) {
            SelectionTracker.discard(selectionTracker);
            setModel(QuoteData.create(positions[0].getInstrument(),
                    false, this), true);
            event.acceptDrop(1);
            event.dropComplete(true);
            return true;
        }
        return false;
    }

    /**
     * Package-level access to private state and methods; the setters return the value they
     * assigned.
     */
    static ColorModel colorModelOf(final OrderCell orderCell) {
        return orderCell.colorModel;
    }

    static ColorModel setColorModelOf(final OrderCell orderCell,
            final ColorModel colorModel) {
        return orderCell.colorModel = colorModel;
    }

    static void updateBorderOf(final OrderCell orderCell) {
        orderCell.updateBorder();
    }

    static boolean isUpdatingOf(final OrderCell orderCell) {
        return orderCell.updating;
    }

    static void focusLastOf(final OrderCell orderCell) {
        orderCell.focusLast();
    }

    static void focusFirstOf(final OrderCell orderCell) {
        orderCell.focusFirst();
    }

    static boolean setUpdatingOf(final OrderCell orderCell, final boolean b) {
        return orderCell.updating = b;
    }

    static ClientApp clientApp() {
        return getApp();
    }

    static trader.common.order.OrderProvider orderProvider() {
        return ORDER_PROVIDER;
    }

    static contentPanel contentOf(final OrderCell orderCell) {
        return orderCell.content;
    }

    /**
     * One array shared by all cells and read again at the start of each call, so setting null
     * switches later calls on every cell to the reduced path.
     */
    public static void setGuard(final int[] guard) {
        guardState = guard;
    }

    public static int[] getGuard() {
        return guardState;
    }

    /**
     * Returns the same array as getGuard.
     */
    static int[] getFlags() {
        return guardState;
    }
}
