package belvalio;

import java.awt.Component;
import feature.font.FontType;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

import jclient.SymbolRequest;

import trader.action.IOrders;
import trader.common.DataModel;
import trader.common.IconSource;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.BasicTabable;
import trader.tab.TabContent;
import trader.tab.Tabable;

/**
 * A tab that shows one component for its content, as the FX trader, basket, fundamentals and SLB
 * contents restore theirs: it is ready once made, places no orders and takes no dropped contract.
 */
public class ComponentTab extends BasicTabable
{
    private final String name;
    private final JComponent component;
    private final IconSource icon;
    private final View view = new View();

    public ComponentTab(AbstractContent content, String name, JComponent component) {
        super(content);
        this.name = name;
        this.component = component;
        this.icon = new IconSource(content.getClass().getSimpleName());
    }

    /** The component the tab shows. */
    public JComponent getComponent() {
        return component;
    }

    @Override
    public JPopupMenu getContextMenu() {
        return component.getComponentPopupMenu();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getIdentifier() {
        return getClass().getSimpleName() + ":" + name;
    }

    @Override
    public boolean canAccept(SymbolRequest type) {
        return false;
    }

    @Override
    public DataModel getDataModel() {
        return null;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    @Override
    public IconSource getPageModel() {
        return icon;
    }

    /** Called by the Tabable constructor: reads only the content. */
    @Override
    public boolean hasContent() {
        return getContent() != null;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void refresh() {
        component.revalidate();
        component.repaint();
    }

    @Override
    public TabContent getView() {
        return view;
    }

    @Override
    public boolean isOnline() {
        return component.isShowing();
    }

    /** What the tab shows: its component. */
    private class View implements TabContent {
        @Override
        public Tabable getTabItem() {
            return ComponentTab.this;
        }

        @Override
        public List<Component> getExtraComponents() {
            return Collections.<Component>singletonList(component);
        }

        @Override
        public HotkeyHandler getHotkeyHandler() {
            return ComponentTab.this.getHotkeyHandler();
        }

        /** The tab places no orders. */
        @Override
        public IOrders getIOrders() {
            return null;
        }

        @Override
        public FontType getFontType() {
            return ComponentTab.this.getFontType();
        }
    }
}
