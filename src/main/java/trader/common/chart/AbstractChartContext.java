package trader.common.chart;

import javax.swing.JFrame;
import javax.swing.JPanel;

import belvalio.AbstractContent;
import belvalio.chart.TwsChartSettings;

import cybezo.data.ColoredLabel;
import cybezo.settings.ChartWindowConfig;

import feature.mdbuttons.MarketDataButtons;

import jclient.Instrument2;

import trader.common.hotkey.HotkeyContext;

/**
 * What a chart needs of the view that shows it: its content, frame, hotkeys, instrument, button
 * panel and settings, and a place for its panels and title.
 */
public abstract class AbstractChartContext {

    public abstract AbstractContent getOrMakeContent();

    public abstract JFrame getFrame();

    public abstract HotkeyContext getHotkeyContext();

    public abstract Instrument2 getInstrument();

    public abstract MarketDataButtons getButtonPanel();

    public abstract ChartWindowConfig getChartWindowConfig();

    public abstract TwsChartSettings getChartSettings();

    public abstract void setChartSettings(TwsChartSettings chartSettings);

    public abstract void addChartPanel(JPanel contentWindow);

    public abstract void removeChartPanel(JPanel contentWindow);

    public abstract void setTitle(ColoredLabel label);

    public abstract void refresh();
}
