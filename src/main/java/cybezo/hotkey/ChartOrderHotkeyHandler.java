/*
 * Chart price marker tied to one order hotkey: clicking a price stores it for the instrument and
 * key character, then creates an order through the owner with the saved action and selections. Its
 * displayed price and color are read from the owner's chart panel on each call rather than kept in
 * fields.
 */
package cybezo.hotkey;

import java.awt.Color;
import java.util.logging.Level;

import jclient.Instrument2;

import cybezo.settings.AdjustableChartColor;

import pelbetec.CreateOrderAction;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionItem;

import jutils.ChartLogWriter;
import jutils.DebugLog;
import jutils.Log;

import trader.common.hotkey.HotkeyHandler$UserAction;

class ChartOrderHotkeyHandler implements trader.common.chart.PriceMarker
{
    final Instrument2 window;
    final char keyChar;
    final CreateOrderAction action;
    final SelectionItem selections[];
    final AdjustableChartColor color;
    final ChartHotkeyHandler owner;

    ChartOrderHotkeyHandler(ChartHotkeyHandler owner, Instrument2 window, char keyChar, CreateOrderAction action, SelectionItem selections[], AdjustableChartColor color)
    {
        this.owner = owner;
        this.window = window;
        this.keyChar = keyChar;
        this.action = action;
        this.selections = selections;
        this.color = color;
    }

    @Override
    public void onPriceClicked(double clickPrice)
    {
        // The price is stored before createOrder runs, so the order step sees the clicked value.
        ChartHotkeyHandler.applyClickPrice(window, clickPrice, keyChar);
        try
        {
            ChartHotkeyHandler.createOrder(owner, action, selections, HotkeyHandler$UserAction.SINGLE_CLICK);
        }
        catch(HotkeyException ex)
        {
            String e = "Error creating order with hotkey";
            // A failed order is logged twice: to the trader debug area, with the action and
            // selections for context, and to the general error log. The click is not retried.
            DebugLog.log(ChartLogWriter.DebugArea.TRADER, Level.WARNING, e, action, selections, ex);
            Log.error(e, ex);
        }
    }

    @Override
    public double getPrice()
    {
        return ChartHotkeyHandler.chartPanel(owner).getPriceScale().priceOf(window.getId());
    }

    @Override
    public Instrument2 getChart()
    {
        return window;
    }

    @Override
    public Color getColor()
    {
        return ChartHotkeyHandler.chartPanel(owner).getColorScheme().resolve(color);
    }
}
