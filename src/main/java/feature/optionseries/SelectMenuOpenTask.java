/*
 * A task that OptionSeriesPanel2 schedules through ActivityTimer to open the option selector
 * sidecar for a select menu. It passes the owning panel, the menu's anchor component and the
 * account filter to OptionSelectorSidecar.openForMenu.
 */
package feature.optionseries;

import feature.optionseries.selector.OptionSelectorSidecar;

import jalrotor.models.Callback;

import jclient.selectmenu.SelectMenu;

import veldaren.sidecar.SidecarContent;

class SelectMenuOpenTask implements Runnable {
    final SelectMenu selectMenu;
    final Callback<SidecarContent> accountFilter;
    final OptionSeriesPanel2 owner;

    SelectMenuOpenTask(final OptionSeriesPanel2 owner, final SelectMenu selectMenu, final Callback<SidecarContent> accountFilter) {
        this.owner = owner;
        this.selectMenu = selectMenu;
        this.accountFilter = accountFilter;
    }

    @Override
    public void run(){
        // The anchor is read when the task runs, not when it is scheduled; the filter is null when
        // the panel opened the menu through openSelectMenu.
        OptionSelectorSidecar.openForMenu(owner, selectMenu.getAnchor(), accountFilter);
    }
}
