/*
 * Opens a journal tab when the journal feature is enabled. It builds a JournalContent, may preset
 * an instrument from the component's symbol selection, initializes the content's tile, starts it
 * in condensed view and opens it through the app's tab manager at 800 by 640. A TileListener keeps
 * the tile title in step with the tab, and the source of the selection info built from the
 * component becomes the tab event's target. Enablement and availability both follow the feature
 * flag.
 */
package feature.journal.ui;

import feature.desktop.tiles.Tile;
import feature.journal.JournalContent;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import jclient.ApplicationMode;
import jclient.Instrument2;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyUtils;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionInfo;

import trader.common.ComponentFactory;
import trader.common.action.ActionDefinition;
import trader.common.tag.TagType;
import trader.tab.TabEvent;
import trader.tab.TabListener;

/** action that displays the journal view in a tab */

public class ShowJournalAction extends HotkeyAction implements SelectionAware {

    public static final ActionDefinition JOURNAL_ACTION = new ActionDefinition(ShowJournalAction.class, TagType.SHOW_JOURNAL);
    private static final Dimension DEFAULT_SIZE = new Dimension(800, 640); 
    
    @Override
    public Dimension getPreferredSize() {
        return DEFAULT_SIZE;
    }
    
    public ShowJournalAction() {
        super(TagType.SHOW_JOURNAL, true, ApplicationMode.FINANCIAL_DATA);
    }
  
    @Override
    public void takeAction(ClientApp source, Component component) throws HotkeyException {
        boolean flag = JournalView.isInactive();
        if (isEnabled2()) {
            SelectionInfo jsi = HotkeyAction.createSelectionInfo2((Object) component);
            JournalContent content = new JournalContent();
            List<Instrument2> symbolSelection = HotkeyAction.getSymbols(component, false);
            boolean excluded = HotkeyUtils.isExcluded(component);
            // Parsed as flag ? excluded : (!excluded && size == 1). With the view active, a
            // component that is not excluded and has exactly one symbol sets the instrument, while
            // two symbols leave it unset.
            if (flag ? excluded : !excluded && symbolSelection.size() == 1) {
                content.setInstrument(symbolSelection.get(0));
            }
            Tile tile = content.getTile();
            tile.init();
            TabListener listener = new TileListener(this, tile);
            content.setViewMode(JournalContent.ViewMode.CONDENSED);
            // The tile's content panel must be a JournalToolbar, or this cast throws
            // ClassCastException.
            ComponentFactory.install(((JournalToolbar) tile.getContentPanel()).getPanel());
            TabEvent ev = getApp().getTabManager().openTab(tile, DEFAULT_SIZE, listener, jsi);
            if (flag || ev != null)
                ev.setTarget(jsi.getSource());
        }
    }

    @Override
    public boolean isEnabledFor(OrderSelection selection) {
        return isEnabled2();
    }

    @Override
    public boolean isAvailableFor(OrderSelection selection) {
        return isEnabled2();
    }

    /**
     * Reads the feature flag on every call, so enablement follows feature changes without caching.
     */
    public static boolean isEnabled2() {
        return getApp().getFeatures().isJournalEnabled();
    }

    
}
