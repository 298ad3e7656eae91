/*
 * Shows each tick's contract description as label text in a tape column, and on a click selects
 * that tick's contract through the table manager's owner. Contract and time-zone updates are
 * ignored, because the text is read from each tick's own contract.
 */
package feature.tape.columns;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.ColoredColumn;

import feature.tape.ui.ContractSelectionListener;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.TimeZone;

import javax.swing.JLabel;

import jclient.Instrument2;

import jcolumn.style.StyleDecoratedRenderer;

import cybezo.settings.ColumnDescription;
import cybezo.settings.ColumnDescriptions;

import jmarketrules.MarketRules;

import jtable.basic.BranchFlags;

public class SymbolColumn extends ColoredColumn {

    @Override
    public int getDefaultWidth() {
        return 90;
    }

    @Override
    public void setContract(Instrument2 contract, MarketRules contractMetaProvider) {
    }

    @Override
    public void setTimeZone(TimeZone tz) {
    }

    @Override
    public ColumnDescription getColumnDescription() {
        return ColumnDescriptions.SYMBOL;
    }

    @Override
    public void onMouseClicked(BranchFlags<TapeTick> tableManager, TapeTick tick, MouseEvent event) {
        // With Bar2.isActive() true, a table manager that is not a ContractSelectionListener makes
        // the click do nothing; otherwise the clicked tick's contract goes to the owner's contract
        // selector.
        if (Bar2.isActive() && !(tableManager instanceof ContractSelectionListener)) {
            return;
        }
        ((ContractSelectionListener) tableManager).getOwner().getContractSelector().selectContract(tick.getContract());
    }

    @Override
    public void updateRenderer(BranchFlags<TapeTick> tableManager, TapeTick tick, Component c, boolean draw,
            boolean tickDot) {
        // Runs first; the text set below replaces whatever text the superclass put on the label.
        super.updateRenderer(tableManager, tick, c, draw, tickDot);
        final boolean bb = Bar2.isActive();
        JLabel label = (JLabel) c;
        String name = StyleDecoratedRenderer.getTextContractDesc(tick.getContract());
        // When Bar2.isActive() is true, a null description shows as empty text and any other gets
        // a leading space, so "ABC" is shown as " ABC".
        if (bb) {
            name = name == null ? "" : " " + name;
        }
        label.setText(name);
    }

}
