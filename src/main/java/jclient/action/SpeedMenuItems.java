/*
 * Holds one radio menu item for each of five speed types (stocks, options, stocks-and-options,
 * futures and combos), taken from the owning SpeedMenuHost's entries and joined in one
 * ButtonGroup. setSpeedType marks the item that matches a given SpeedType, so the menu shows the
 * current type.
 */
package jclient.action;

import feature.orderentry.SpeedType;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButtonMenuItem;

class SpeedMenuItems {
    final SpeedMenuHost owner;

    private final JRadioButtonMenuItem stocksItem;
    private final JRadioButtonMenuItem optionsItem;
    private final JRadioButtonMenuItem stocksOptionsItem;
    private final JRadioButtonMenuItem futuresItem;
    private final JRadioButtonMenuItem combosItem;

    public JRadioButtonMenuItem getStocksItem() {
        return stocksItem;
    }

    public JRadioButtonMenuItem getOptionsItem() {
        return optionsItem;
    }

    public JRadioButtonMenuItem getStocksOptionsItem() {
        return stocksOptionsItem;
    }

    public JRadioButtonMenuItem getFuturesItem() {
        return futuresItem;
    }

    public JRadioButtonMenuItem getCombosItem() {
        return combosItem;
    }

    public SpeedMenuItems(SpeedMenuHost owner) {
        this.owner = owner;
        this.stocksItem = SpeedMenuHost.stocksEntry(owner).radioItem();
        this.optionsItem = SpeedMenuHost.optionsEntry(owner).radioItem();
        this.stocksOptionsItem = SpeedMenuHost.stocksOptionsEntry(owner).radioItem();
        this.futuresItem = SpeedMenuHost.futuresEntry(owner).radioItem();
        this.combosItem = SpeedMenuHost.combosEntry(owner).radioItem();
        // The shared ButtonGroup lets at most one of the five items be selected; selecting one
        // clears the previous choice.
        ButtonGroup g = new ButtonGroup();
        g.add(this.stocksItem);
        g.add(this.optionsItem);
        g.add(this.stocksOptionsItem);
        g.add(this.futuresItem);
        g.add(this.combosItem);
    }

    /**
     * speedType must not be null, because supportFutures() is called on it. The futures item is
     * set last and by supportFutures() rather than by equality, so whenever that returns true the
     * futures item ends up selected.
     */
    public void setSpeedType(SpeedType speedType) {
        combosItem.setSelected(speedType == SpeedType.COMBOS);
        stocksItem.setSelected(speedType == SpeedType.STOCKS);
        optionsItem.setSelected(speedType == SpeedType.OPTIONS);
        stocksOptionsItem.setSelected(speedType == SpeedType.STOCKS_OPTIONS);
        futuresItem.setSelected(speedType.supportFutures());
    }
}
