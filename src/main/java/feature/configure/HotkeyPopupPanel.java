/*
 * The visual part of the hotkey popup: a table of hotkeys with a hint line below, shown in the
 * owner's JLayeredPane popup layer and faded in and out by Swing timers. showPopup records the
 * focus owner and finds the owner's Window and RootPaneContainer, then calls fadeIn. fadeIn paints
 * the panel into an off-screen image and hands it to FadeInStep on a 50 ms timer, and fadeOut does
 * the same with FadeOutStep. fadeStep, animationTimer, snapshotLabel, the window and the saved
 * focus owner are shared with other package classes through static accessors. updateHint reloads
 * the table from the host's manager and sets the hint text.
 */
package feature.configure;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowAdapter;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.ShowHotkeyPopup;

import ji18n.Language;

import jutils.Log;

final class HotkeyPopupPanel extends JPanel {

    private final HotkeyTableModel tableModel = new HotkeyTableModel(this, null);
    private final JTable table = new JTable(tableModel);
    private final JLabel hintLabel = new JLabel();
    /**
     * Focus owner captured at showPopup, exposed through getPreviousFocus.
     */
    private Component previousFocus;
    private final KeyAdapter keyListener = new PopupKeyListener(this);
    private final FocusAdapter focusListener = new PopupFocusListener(this);
    private ArHotkey hotkey;
    private RootPaneContainer rootContainer;
    private Window window;
    /**
     * Animation tick counter, reset to zero at the start of each fade and advanced through
     * incrementFadeStep.
     */
    private int fadeStep;
    private Timer animationTimer;
    private JLabel snapshotLabel;
    /**
     * Set when a fade-out starts and cleared by fadeIn, so with stateFlag zero repeated hide
     * requests start only one fade-out until the popup is shown again.
     */
    private boolean closing;
    private final WindowAdapter windowListener = new PopupWindowListener(this);
    final HotkeyPopup host;

    public HotkeyPopupPanel(final HotkeyPopup hotkeyPopup) {
        super();
        host = hotkeyPopup;
        snapshotLabel = new JLabel();
        table.setDefaultRenderer(Object.class, new PopupCellRenderer(this, null));
        JPanel content = new JPanel();
        // The colour under UIManager key HotKeyPopup becomes the background of both the content
        // panel and the table.
        Color hotkeyPopupBackgroundColor = UIManager.getColor("HotKeyPopup");
        content.setLayout(new BorderLayout());
        int r = ConfigurationRegistry.modeFlag() ;
        content.add(table);
        content.add(hintLabel, BorderLayout.SOUTH);
        content.setBackground(hotkeyPopupBackgroundColor);
        content.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        setLayout(new BorderLayout());
        add(content);
        hintLabel.setOpaque(false);
        hintLabel.setHorizontalAlignment(SwingConstants.CENTER);
        addKeyListener(keyListener);
        addFocusListener(focusListener);
        // With modeFlag non-zero, each column gets its width by index. With it zero, only the
        // first column is sized and the constructor returns before the table's listeners, styling
        // and HotkeyCellRenderer are set.
        for (int i = 0; i < HotkeyPopup.getColumnWidths().length; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(HotkeyPopup.getColumnWidths()[i]);
            if( r == 0){
                return;
            }
            if( r == 0){
                Log.release(new Log[2]);
                break;
            }
        }
        // The same listener instances go on the table as on the panel, so key and focus events
        // from either one reach the same handlers.
        table.addKeyListener(keyListener);
        table.addFocusListener(focusListener);
        table.setRowSelectionAllowed(false);
        table.setColumnSelectionAllowed(false);
        table.setCellSelectionEnabled(false);
        table.setBackground(hotkeyPopupBackgroundColor);
        // Hint table uses a 9 pt version of its current font.
        table.setFont(table.getFont().deriveFont(9f));
        table.setDefaultRenderer(Object.class, new HotkeyCellRenderer(this, hotkeyPopup));

    }

    public void showPopup() {
        int r = ConfigurationRegistry.stateFlag() ;
        // With stateFlag zero, the owner itself or its nearest ancestor is taken as the Window and
        // as the RootPaneContainer, and both must be found or only a warning is logged. With the
        // flag non-zero, the owner is cast directly and nothing further happens.
        previousFocus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        Component windowOwner = HotkeyPopup.getOwnerComponent(host);
        if( r == 0){
            windowOwner = windowOwner instanceof Window ? HotkeyPopup.getOwnerComponent(host) : HotkeyAction.findAncestor(Window.class, HotkeyPopup.getOwnerComponent(host));
        }
        window = (Window) windowOwner;
        Component rootOwner = HotkeyPopup.getOwnerComponent(host);
        if( r == 0){
            rootOwner = rootOwner instanceof RootPaneContainer ? HotkeyPopup.getOwnerComponent(host) : HotkeyAction.findAncestor(RootPaneContainer.class, HotkeyPopup.getOwnerComponent(host));
        }
        rootContainer = (RootPaneContainer) rootOwner;
        if( r == 0){
            if (window != null && rootContainer != null) {
                // Removing before adding keeps a single registration of the listener when the
                // popup is shown repeatedly over the same window.
                window.removeWindowListener(windowListener);
                window.addWindowListener(windowListener);
                // Size is set before fadeIn because the snapshot image takes its dimensions from
                // getWidth and getHeight.
                setSize(getPreferredSize());
                fadeIn();
                return;
            }
            Log.warn("Can not show a popup with a parent");
        }
    }

    public void fadeIn() {
        // closing is cleared first so a later fadeOut can run. With stateFlag zero, a running
        // animation makes this a no-op, and each fade gets a fresh snapshotLabel.
        closing = false;
        int r = ConfigurationRegistry.stateFlag() ;
        if( r == 0){
            if (animationTimer != null && animationTimer.isRunning()) {
                return;
            }
            snapshotLabel = new JLabel();
        }

        JLayeredPane layeredPane = rootContainer.getLayeredPane();
        BufferedImage image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);

        fadeStep = 0;

        // Paint the current panel into a buffer
        snapshotLabel.setSize(getSize());
        Dimension panelSize = rootContainer.getLayeredPane().getSize();
        Point point = new Point();
        // Final position puts the panel in the bottom-right corner of the layered pane; for
        // example, an 800x600 pane and a 300x200 panel give (500, 400).
        point.x = panelSize.width - getSize().width;
        point.y = panelSize.height - getSize().height;
        // The panel sits at the pane's outer corner while it is added to the popup layer and
        // painted into the image, then it is removed and given its final location.
        setLocation(new Point(panelSize.width, panelSize.height));
        snapshotLabel.setLocation(point);
        layeredPane.add(this, JLayeredPane.POPUP_LAYER);
        Graphics2D componentGraphics = image.createGraphics();
        paint(componentGraphics);
        componentGraphics.dispose();

        layeredPane.remove(this);
        setLocation(point);

        FadeInStep fadeInStep = new FadeInStep(this, image, layeredPane);
        // The timer fires every 50 ms on the event thread, and each tick runs FadeInStep with the
        // snapshot image and the layered pane.
        animationTimer = new Timer(50, fadeInStep);
        animationTimer.start();
    }

    public void fadeOut() {
        // With stateFlag zero, nothing happens while an animation runs, when no root container was
        // found yet, or when a fade-out is already under way. Otherwise closing is marked and the
        // panel is captured at the same bottom-right point as in fadeIn.
        int r = ConfigurationRegistry.stateFlag() ;
        JLayeredPane layeredPane;
        BufferedImage image;
        Dimension panelSize;
        if( r == 0){
            if (animationTimer != null && animationTimer.isRunning() ) {
                return;
            }

            if (rootContainer == null) {
                return;
            }

            if (closing){
                return;
            }
            closing = true;

        }
        layeredPane = rootContainer.getLayeredPane();
        image = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);

        fadeStep = 0;

        // Paint the current panel into a buffer
        snapshotLabel.setSize(getSize());
        panelSize = rootContainer.getLayeredPane().getSize();
        Point pt = new Point();
        pt.x = panelSize.width - getSize().width;
        pt.y = panelSize.height - getSize().height;
        snapshotLabel.setLocation(pt);
        Graphics2D componentGraphics = image.createGraphics();
        paint(componentGraphics);
        componentGraphics.dispose();

        // Same 50 ms cadence as the fade-in, driven by FadeOutStep with the new snapshot.
        FadeOutStep fadeOutStep = new FadeOutStep(this, image, layeredPane);
        animationTimer = new Timer(50, fadeOutStep);
        animationTimer.start();
    }

    public void updateHint() {
        // Reads the hotkeys from the host's manager, so the host must have stored a manager before
        // this call; the model is then reloaded and its listeners notified.
        hotkey = HotkeyPopup.getHotkeyMgr(host).getHotkeys();
        int r = ConfigurationRegistry.stateFlag() ;

        HotkeyTableModel.reload(tableModel);
        tableModel.fireTableDataChanged();

        // With stateFlag zero, the hint shows the ShowHotkeyPopup shortcut's key text in the
        // localized Press_To_Configure message, or is blanked when no such hotkey is bound.
        Hotkey showHotkeyPopupShortcut = hotkey.find(ShowHotkeyPopup.class);
        if( r == 0){
            if (showHotkeyPopupShortcut == null) {
                hintLabel.setText("");
                return ;
            }
            hintLabel.setText(Language.format("Press_To_Configure", new String[]{ showHotkeyPopupShortcut.getKeyStroke().getDisplayText()} ));
        }
    }

    static ArHotkey getArHotkey(HotkeyPopupPanel panel) {
        return panel.hotkey;
    }

    static JTable getTable(HotkeyPopupPanel panel) {
        return panel.table;
    }

    static RootPaneContainer getRootContainer(HotkeyPopupPanel panel) {
        return panel.rootContainer;
    }

    static JLabel getSnapshotLabel(HotkeyPopupPanel panel) {
        return panel.snapshotLabel;
    }

    static Timer getAnimationTimer(HotkeyPopupPanel panel) {
        return panel.animationTimer;
    }

    static Window getWindow(HotkeyPopupPanel panel) {
        return panel.window;
    }

    static int getFadeStep(HotkeyPopupPanel panel) {
        return panel.fadeStep;
    }

    /**
     * Returns the value before the increment; for example, with fadeStep 3 it returns 3 and leaves
     * the field at 4.
     */
    static int incrementFadeStep(HotkeyPopupPanel panel) {
        return panel.fadeStep++;
    }

    /**
     * Stores the timer and returns its argument, so callers can assign and use it in one
     * expression.
     */
    static Timer setAnimationTimer(HotkeyPopupPanel panel, Timer timer) {
        panel.animationTimer = timer;
        return timer;
    }

    static Component getPreviousFocus(HotkeyPopupPanel panel) {
        return panel.previousFocus;
    }

}
