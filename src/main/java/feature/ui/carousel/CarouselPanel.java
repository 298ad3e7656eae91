/*
 * Shows a row of selectable tiles, one per item in the state machine's snapshot, and hands the
 * chosen tile's button and content view to the carousel answer when it is deactivated. The
 * constructor builds the tiles first, then the indicator sized to the tile count. It then
 * registers a listener on the state machine and an application-wide mouse listener. selectIndex
 * stores a choice, notifies the state machine and restyles the tiles; deactivate or activate later
 * sets the disabled flag once and removes the mouse listener. A static bypass flag switches most
 * methods to alternative paths, several of which stop after the first tile.
 */
package feature.ui.carousel;

import feature.bot.BotSupport;
import feature.bot.statemachine.commands.IndexListener2;
import feature.bot.statemachine.commands.ListenerHub;
import feature.bot.ui.BotMessageContent;
import feature.bot.ui.CarouselAnswer;
import feature.bot.ui.PageAvailability;
import feature.bot.ui.UiComponent;
import feature.font.FontType;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseAdapter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JPanel;
import javax.swing.UIManager;

import trader.common.BorderSpec;
import trader.common.ComponentFactory;

public class CarouselPanel extends JPanel implements PageAvailability {
    /**
     * Shared by every instance and also read by CarouselTile; the static block sets it false, so
     * isActive is true until setBypass(true) is called.
     */
    private static boolean bypass;

    static {
        setBypass(false);
    }

    public static void setBypass(boolean value) {
        CarouselPanel.bypass = value;
    }

    public static boolean isActive() {
        if (!isBypass()) {
            return true;
        }
        return false;
    }

    public static boolean isBypass() {
        return bypass;
    }

    public ListenerHub getStateMachine() {
        return stateMachine;
    }

    private final CarouselAnswer context;
    private final ListenerHub stateMachine;
    private final CarouselIndicator indicator;
    /**
     * Copy-on-write, so each loop walks a snapshot, and a tile added meanwhile neither appears in
     * that loop nor throws.
     */
    private final List<CarouselTile> tiles;
    /**
     * Starts at 0, so the first tile counts as selected until selectIndex changes it.
     */
    private final AtomicInteger selectedIndex;
    private final AtomicBoolean disabled;
    private final JPanel tilePanel;
    private final AWTEventListener globalListener;
    private final MouseAdapter tileMouseListener;
    private final IndexListener2 stateListener;

    private static final double ratio = 0.6;
    private int getFontSize() {
        return FontType.IB_BOT.font().getSize();
    }
    private int getHalfFontSize(){
        return FontType.IB_BOT.font().getSize()/2;
    }
    private Color getTileBackground() {
        return UIManager.getColor("MosaicUIColors.bot.tile.background");
    }
    private Color getPanelBackground() {
        return UIManager.getColor("MosaicUIColors.bot.background");
    }

    private static final BorderSpec range =new BorderSpec(0f,1f);
    /**
     * Becomes true once deactivate or activate runs with bypass off, and nothing in this class
     * clears it; from then on selectIndex ignores new choices.
     */
    public boolean isDisabled() {
        boolean b = disabled.get();
        if (!b) return false;
        return true;
    }

    /**
     * The helpers receive this while context, stateMachine and indicator are still null. tilePanel
     * must exist before the snapshot loop, because each new tile may add its content view to it.
     * The indicator is built after the loop because it takes the final tile count. The Toolkit
     * listener registered at the end stays until deactivate or activate removes it.
     */
    public CarouselPanel(CarouselAnswer base, ListenerHub stateMachine) {
        tiles = new CopyOnWriteArrayList<>();
        selectedIndex = new AtomicInteger(0);
        disabled = new AtomicBoolean();
        tilePanel = new JPanel(new CarouselLayout(this));
        globalListener = new CarouselHotkeyListener(this);
        tileMouseListener = new CarouselMouseHandler(this);
        stateListener = new CarouselDisableRefresh(this);

        this.context = base;
        this.stateMachine = stateMachine;
        this.stateMachine.getListeners().add(stateListener);
        this.setLayout(new BorderLayout());
        this.setOpaque(false);
        this.setBackground(getPanelBackground());

        stateMachine.snapshot().forEach((x) -> addTile(x));

        indicator = new CarouselIndicator(this, tiles.size());
        tilePanel.add(indicator);
        tilePanel.setOpaque(false);
        tilePanel.setBackground(getPanelBackground());
        this.add(tilePanel, BorderLayout.CENTER);
        applyFont(FontType.IB_BOT.font());
        // application-wide mouse events
        Toolkit.getDefaultToolkit().addAWTEventListener(globalListener, AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Needs at least one tile; with none, tiles.get(0) throws IndexOutOfBoundsException.
     */
    private CarouselTile getSelectedTile() {
        int i = selectedIndex.get();
        return tiles.get(i);
    }

    public UiComponent getSelectedView() {
        return CarouselTile.getContent(getSelectedTile());
    }

    /**
     * With bypass off, only the first call acts: getAndSet marks the panel disabled and removes
     * the global listener, and later calls return at once. Each tile then loses the shared mouse
     * listener. The selected tile's button and content view go to context.applySelection, and the
     * rest are detached. With bypass on, only the first tile loses the listener and is detached.
     */
    public void deactivate() {
        boolean bits = isActive();
        if (bits) {
            boolean wasDisabled = disabled.getAndSet(true);
            if (wasDisabled) {
                return;
            } else {
                Toolkit.getDefaultToolkit().removeAWTEventListener(this.globalListener);
            }
        }
        CarouselTile carouselTile = getSelectedTile();
        for (CarouselTile t : tiles) {
            t.removeMouseListener(tileMouseListener);
            if (bits) {
                if (t == carouselTile) {
                    context.applySelection(CarouselTile.getButton(t), CarouselTile.getContentView(t));
                    if (!bits) {
                        CarouselTile.detach(t);
                    }
                } else {
                    CarouselTile.detach(t);
                }
            } else {
                CarouselTile.detach(t);
            }
            if (!bits) break;
        }
    }

    /**
     * Shares deactivate's one-time guard, so with bypass off whichever of the two runs first is
     * the only one that acts. It detaches every tile, the selected one included, and never calls
     * applySelection; with bypass on, only the first tile is detached.
     */
    public void activate() {
        boolean bits = isBypass();
        if(!bits){
            boolean wasDisabled = disabled.getAndSet(true);
            if (wasDisabled) {
                return;
            } else {
                Toolkit.getDefaultToolkit().removeAWTEventListener(globalListener);
            }
        }
        for (CarouselTile t : tiles) {
            CarouselTile.detach(t);
            if(bits){
                break;
            }
        }
    }

    /**
     * True when there are no tiles, false at the first disabled button; with bypass on, only the
     * first tile's button counts.
     */
    @Override
    public boolean isAllTilesEnabled() {
        boolean bits = isBypass();
        boolean result = true;
        for (CarouselTile t : tiles) {
            result = CarouselTile.isButtonEnabled(t);
            if(bits){
                break;
            }
            if (!result) {
                result = false;
                break;
            }
            if(bits){
                break;
            }
        }
        return result;
    }

    /**
     * updateTiles runs after the restyle, so each font change also presses every tile's button.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        applyFont(font);
        updateTiles();
    }

    /**
     * The null checks let the call pass before the constructor has assigned tiles, tilePanel or
     * indicator, as when the superclass constructor invokes the setFont override.
     */
    private void applyFont(Font font) {
        boolean bits = isActive();
        if(bits){
            if(tiles!=null)
            for (CarouselTile tile : tiles) {
                tile.setFont(font);
                if(!bits){
                    break;
                }
            }
        }
        if(!bits || tilePanel!=null){
            tilePanel.setFont(font);
            tilePanel.setBorder(ComponentFactory.createBorder(font, range));
        }
        if(bits){
            if(indicator == null){
                return;
            }
        }

        indicator.setFont(font);
    }


    /**
     * indexOf gives -1 for a tile that is not in the list, and such a tile is ignored.
     */
    protected void selectTile(CarouselTile carouselTile) {
        int index = tiles.indexOf(carouselTile);
        if (index != -1) {
            selectIndex(index);
        }
    }

    /**
     * With bypass off, a disabled panel ignores the call; otherwise the index, which must lie
     * within the tile list, is stored and the listeners are notified before restyling. The
     * selected tile gets the primary-coloured bottom-left border and its content view is passed
     * false; each other tile gets a background-coloured border and true. Example: with three tiles
     * and index 1, tile 1 is marked and tiles 0 and 2 are not. With bypass on, the index is not
     * stored and only the first tile is restyled.
     */
    protected void selectIndex(int index) {
        boolean bits = isActive();
        if(bits){
            boolean disabled1 = disabled.get();
            if (disabled1) {
                return;
            }
            selectedIndex.set(index);
            stateMachine.notifyListeners(index);
        }

        CarouselTile carouselTile = getSelectedTile();

        for (CarouselTile t : tiles) {
            boolean b = true;
            if(bits){
                b = carouselTile == t;
            }
            if (b) {
                t.setBorder(BotSupport.bottomLeftBorder(UIManager.getColor("MosaicUIColors.bot.buttonBorderPrimary")));
                {
                    UiComponent content = CarouselTile.getContentView(t);
                    if(bits){
                        if(content!=null)
                        CarouselTile.getContentView(t).setSelected(false);
                    }
                    else{
                        content.setSelected(false);
                    }
                }
                if (bits) continue;
            }
            t.setBorder(BotSupport.bottomLeftBorder(getPanelBackground()));
            {
                UiComponent content = CarouselTile.getContentView(t);
                if(bits){
                    if(content!=null) content.setSelected(true);
                }
                else{
                    content.setSelected(true);
                }
            }
            if (!bits) break;
        }
        if(bits){
            tilePanel.revalidate();
        }else{
            tilePanel.revalidate();
        }
        this.repaint();
    }

    /**
     * Presses each tile's button through CarouselTile.activate (only the first tile's with bypass
     * on), and returns early while tiles is still unassigned.
     */
    public void updateTiles() {
        boolean bits = isBypass();
        List<CarouselTile> subTiles = tiles;
        if (!bits) {
            if (subTiles == null) {
                return;
            }
            subTiles = tiles;
        }
        for (CarouselTile tile : subTiles) {
            CarouselTile.activate(tile);
            if(bits){
                break;
            }
        }
    }



    /**
     * The tile constructor may already have put its content view into tilePanel, so that view
     * comes before the tile there. The shared mouse listener added here is removed again by
     * deactivate.
     */
    private void addTile(BotMessageContent content) {
        CarouselTile tile = new CarouselTile(this, content);

        tile.addMouseListener(tileMouseListener);
        tiles.add(tile);
        tilePanel.add(tile);
    }

    /**
     * Package-private accessors give classes in this package the panel's private state; getTiles
     * hands out the live list itself.
     */
    static List getTiles(CarouselPanel t) {
        return t.tiles;
    }

    static CarouselIndicator getIndicator(CarouselPanel t) {
        return t.indicator;
    }

    static CarouselTile getSelectedTile(CarouselPanel t) {
        return t.getSelectedTile();
    }

    static Color getTileBackground(CarouselPanel t) {
        return t.getTileBackground();
    }

    static JPanel getTilePanel(CarouselPanel t) {
        return t.tilePanel;
    }

    static MouseAdapter getTileMouseListener(CarouselPanel t) {
        return t.tileMouseListener;
    }

    static int getHalfFontSize(CarouselPanel t) {
        return t.getHalfFontSize();
    }

    static int getFontSize(CarouselPanel t) {
        return t.getFontSize();
    }

    /**
     * Writing to this counter directly skips the disabled check, the notification and the
     * restyling that selectIndex performs.
     */
    static AtomicInteger getSelectedIndex(CarouselPanel t) {
        return t.selectedIndex;
    }
}
