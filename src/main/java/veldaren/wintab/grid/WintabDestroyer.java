/*
 * Visitor that calls destroy on each visited wintab that is an AccountSearchListener and leaves
 * other wintabs untouched.
 */
package veldaren.wintab.grid;

import veldaren.wintab.Wintab;

import jutils.Log;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Destroys visited wintabs, logging failures.
 */
class WintabDestroyer implements WintabVisitor
{

    final WintabGridModel outer;

    WintabDestroyer(WintabGridModel wintabGridModel)
    {
        this.outer=wintabGridModel;
    }

    @Override
    public void visit(Wintab tt)
    {
        // An exception from destroy is logged and swallowed, so forEachWintab goes on to the next
        // wintab.
        try
        {
            if(tt instanceof AccountSearchListener) {
                ((AccountSearchListener) tt).destroy();
            }
        } catch (Exception e) {
            Log.error(e);
        }
    }

}
