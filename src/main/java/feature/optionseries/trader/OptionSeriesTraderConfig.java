package feature.optionseries.trader;

import feature.optionseries.OptionSeriesHelpers;
import feature.optionseries.OptionSeriesHelpers.ColorStrikeStdStep;

import java.awt.Container;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;

import jcolumn.Layout;

import trader.action.ActionCommand;
import trader.option.data.OptionTraderConfig;

import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.traverse.TraverseContext;

/**
 * The config of the option series trader: the option trader's config and how its strikes are
 * coloured.
 */
public class OptionSeriesTraderConfig extends OptionTraderConfig {
    private final transient Map<String, ActionCommand> actions = new HashMap<String, ActionCommand>();
    private boolean m_colorStrikeEnabled;
    private OptionSeriesHelpers.ColorStrikeScheme m_colorStrikeScheme = OptionSeriesHelpers.ColorStrikeScheme.BLUE;
    private OptionSeriesHelpers.ColorStrikeStdStep m_colorStrikeStdStep = OptionSeriesHelpers.ColorStrikeStdStep.ONE_STD;

    public boolean isColorStrikeEnabled() {
        return m_colorStrikeEnabled;
    }

    public void setColorStrikeEnabled(final boolean colorStrikeEnabled) {
        m_colorStrikeEnabled = colorStrikeEnabled;
    }

    public OptionSeriesHelpers.ColorStrikeScheme getColorStrikeScheme() {
        return m_colorStrikeScheme;
    }

    public void setColorStrikeScheme(final OptionSeriesHelpers.ColorStrikeScheme colorStrikeScheme) {
        m_colorStrikeScheme = colorStrikeScheme;
    }

    public OptionSeriesHelpers.ColorStrikeStdStep getColorStrikeStdStep() {
        return m_colorStrikeStdStep;
    }

    public void setColorStrikeStdStep(final OptionSeriesHelpers.ColorStrikeStdStep colorStrikeStdStep) {
        m_colorStrikeStdStep = colorStrikeStdStep;
    }

    /** The layout of the series' columns. */
    public Layout getColumnLayout() {
        return getLayout();
    }

    public void putAction(final String key, final ActionCommand action) {
        actions.put(key, action);
    }

    /** The command stored under the key, or null. */
    public ActionCommand getAction(final String key) {
        return actions.get(key);
    }

    /** A menu item of the command stored under the key; a disabled item of the key without one. */
    public JMenuItem createMenuItem(final String key) {
        final ActionCommand action = getAction(key);
        if (action != null) {
            return new JMenuItem(action);
        }
        final JMenuItem item = new JMenuItem(key);
        item.setEnabled(false);
        return item;
    }

    /** A search over the container by the columns of the keys, in the traverse context. */
    public AccountSearchListener createSearchListener(final Container container, final String[] columnKeys, final TraverseContext context) {
        return new ColumnSearch(container, Arrays.asList(columnKeys), context);
    }

    /** The columns a container is searched by; it lets them go when destroyed. */
    public static class ColumnSearch implements AccountSearchListener {
        private Container container;
        private List<String> columnKeys;
        private TraverseContext context;

        ColumnSearch(final Container container, final List<String> columnKeys, final TraverseContext context) {
            this.container = container;
            this.columnKeys = columnKeys;
            this.context = context;
        }

        public Container getContainer() {
            return container;
        }

        public List<String> getColumnKeys() {
            return columnKeys;
        }

        public TraverseContext getContext() {
            return context;
        }

        @Override
        public void destroy() {
            container = null;
            columnKeys = null;
            context = null;
        }
    }
}
