/*
 * A deferred task that opens the option selector sidecar for OptionSeriesPanel2 with the
 * container, frame, model, component, handler, account filter and side location captured at
 * scheduling time. After opening, it adopts and links the select menu's spread builder if the
 * panel has none yet. It is run either after the ActivityTimer delay or by a SelectorFocusListener
 * when the frame gains focus.
 */
package feature.optionseries;

import feature.optionchain.ui.SpreadSelectMenu;
import feature.optionseries.selector.OptionSelectorSidecar;
import feature.spreadbuilder.SpreadBuilder;

import java.awt.Component;
import java.awt.Frame;

import jalrotor.models.Callback;

import jclient.PositionModel;
import jclient.SelectHandler;

import veldaren.sidecar.SidecarContainer;
import veldaren.sidecar.SidecarContent;
import veldaren.sidecar.SidecarEntry;
import veldaren.sidecar.SidecarSideLocation;
import veldaren.sidecar.SidecarType;

class SidecarLaunchTask implements Runnable {
    final boolean showOnActivation;
    final SidecarContainer container;
    final Frame frame;
    final PositionModel contract;
    final Component component;
    final SelectHandler handler;
    final Callback accountModels;
    final SidecarSideLocation location;
    final OptionSeriesPanel2 owner;

    SidecarLaunchTask(final OptionSeriesPanel2 owner, boolean showOnActivation, SidecarContainer container, Frame frame, PositionModel contract, Component component, SelectHandler handler,
            Callback accountModels, SidecarSideLocation location){
        this.owner = owner;
        this.showOnActivation = showOnActivation;
        this.container = container;
        this.frame = frame;
        this.contract = contract;
        this.component = component;
        this.handler = handler;
        this.accountModels = accountModels;
        this.location = location;
    }

    @Override
    public void run(){
        // With showOnActivation set, any existing selector sidecar is disposed and removed before
        // the new one opens, so repeated activations replace the selector rather than add another.
        // Otherwise the selector opens without that cleanup.
        if (showOnActivation) {
            SidecarEntry sidecar = container.findSidecar(SidecarType.OPTION_SELECTOR);
            if (sidecar != null) {
                SidecarContent item1 = sidecar.getContent();
                item1.dispose();
                container.removeSidecar(sidecar);
            }
            OptionSelectorSidecar.open(container, frame, contract, component, owner, handler, accountModels, location);
        } else {
            OptionSelectorSidecar.open(container, frame, contract, component, owner, handler, accountModels, location);
        }
    
        // Adopt the select menu's spread builder when none is linked yet
        if (OptionSeriesPanel2.spreadBuilderOf(owner) != null) {
            return;
        } else if (!(OptionSeriesPanel2.selectMenuOf(owner) instanceof SpreadSelectMenu)) {
            return;
        }
        // The field is written directly, so unlike linkSpreadBuilder no chain is loaded and no
        // LINK_STATUS fires; only link is called below.
        OptionSeriesPanel2.setSpreadBuilderOf(owner, ((SpreadSelectMenu) OptionSeriesPanel2.selectMenuOf(owner)).getSpreadBuilder());
        SpreadBuilder temp = OptionSeriesPanel2.spreadBuilderOf(owner);
        // The menu may supply no builder; the field is then left null and nothing is linked.
        if (temp == null) {
            return;
        }
        OptionSeriesPanel2.spreadBuilderOf(owner).link(owner);
    }
}
