/*
 * Read-only position model for a fundamentals scanner page: rows cannot be edited, sorted or
 * dragged, have no padding and use the non-trading-page hotkey context. Small look and font size
 * are read from the owning page's display settings on every call, so the smallLook constructor
 * argument only reaches the superclass.
 */
package feature.company.fundamentals.ui;

import jclient.PositionModel;

import jcolumn.Layout;

import pelbetec.selection.Context;

import jtable.layout.ArrayUpdater;

public class NonTradingScannerRow extends PositionModel {
    final FundamentalsScannerPage owner;

    NonTradingScannerRow(FundamentalsScannerPage owner, Layout layout, ArrayUpdater arrayUpdater, boolean smallLook) {
        super(layout, arrayUpdater, smallLook);
        this.owner = owner;
    }

    @Override
    public boolean isDisplayOnly() {
        return true;
    }

    @Override
    public int getRowPadding() {
        return 0;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    @Override
    public boolean isDraggable() {
        return false;
    }

    @Override
    public boolean useSmallLook() {
        return FundamentalsScannerPage.getDisplaySource(owner).getSettings().isSmallLook();
    }

    @Override
    public int getFontSize() {
        return FundamentalsScannerPage.getDisplaySource(owner).getSettings().getFontSettings().getFontSize();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        return false;
    }

    @Override
    public Context getHotkeyContext() {
        return Context.NON_TRADING_PAGE;
    }
}
