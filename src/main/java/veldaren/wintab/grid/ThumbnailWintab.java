/*
 * Presents a two-element list as a Wintab whose tabable is the first element and whose model is
 * the second; every other method returns a fixed value or does nothing. The list is kept by
 * reference and read on each call, so elements added after construction are seen, and
 * WintabFactory.createThumbnailWintab relies on this because it fills the list only after building
 * this wrapper.
 */
package veldaren.wintab.grid;

import java.util.List;

import javax.swing.TransferHandler;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import belvalio.AbstractContent;

import veldaren.wintab.Tabable;
import veldaren.wintab.Wintab;
import veldaren.wintab.WintabExtension;
import veldaren.wintab.WintabModel;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/** Container wrapper. */
final class ThumbnailWintab implements Wintab
{
    /**
     * Element 0 must be a Tabable and element 1 a WintabModel; other types throw
     * ClassCastException in the getters, and a shorter list throws IndexOutOfBoundsException.
     */
    final List wintabs;

    ThumbnailWintab(List wintabs)
    {
        this.wintabs = wintabs;
    }

    @Override
    public AbstractContent getOrMakeContent()
    {
        return null;
    }

    @Override
    public HotkeyHandler getHotkeyHandler()
    {
        return HotkeyHandler.NONE;
    }

    @Override
    public SelectionProvider getSelectionProvider()
    {
        return SelectionProvider.NONE;
    }

    @Override
    public void performAction() throws ActionException
    {

    }

    @Override
    public TransferHandler getTransferHandler()
    {
        return null;
    }

    @Override
    public Tabable getTabable()
    {
        return (Tabable) wintabs.get(0);
    }

    @Override
    public WintabModel getModel()
    {
        return (WintabModel) wintabs.get(1);
    }

    @Override
    public HotkeyMgr getWintabHotkeyMgr()
    {
        return null;
    }

    @Override
    public WintabExtension getExtension()
    {
        return null;
    }

    @Override
    public Context getContext() {
        return Context.UNKNOWN;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public TraderConfig getTraderConfig()
    {
        return null;
    }

    @Override
    public ApplicationMode getApplicationMode()
    {
        return ApplicationMode.FINANCIAL_DATA;
    }

    @Override
    public void applySelection(SelectionUtil on)
    {
 }

}
