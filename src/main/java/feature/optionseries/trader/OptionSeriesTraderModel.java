package feature.optionseries.trader;

import java.awt.Container;

import javax.swing.JMenuItem;

import feature.derivatives.DerivativeRequest;

import jclient.Instrument2;

import jcolumn.Layout;

import trader.action.ActionCommand;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.TraverseContext;

/**
 * What the option series trader offers its logic and view.
 */
public interface OptionSeriesTraderModel {
    OptionSeriesTraderConfig getTraderConfig();

    Layout getColumnLayout();

    boolean isSeriesMode();

    ActionCommand getAction(String s);

    JMenuItem createMenuItem(String key);

    AccountSearchListener createSearchListener(Container container, TraverseContext context);

    DerivativeRequest getDerivativeRequest();

    boolean hasDerivatives();

    Instrument2 getInstrument();

    void setValue(double value);

    double getValue();

    void applyTitle(String s);

    void initialize();

    void load();

    void onActivate();
}
