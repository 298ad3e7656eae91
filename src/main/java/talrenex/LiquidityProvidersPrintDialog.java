/*
 * Prints one order's details followed by its liquidity-providers table. There are no options, and
 * printing is always enabled. The owner dialog's frame, cast to JFrame, becomes this dialog's
 * owner, and the providers table is wrapped once when the dialog is built.
 */
package talrenex;

import javax.swing.JFrame;
import javax.swing.JPanel;

import jclient.ClientApp;

import veldaren.ButtonList;

import toolkit.print.PrintableTable;

import trader.common.tag.PrintTags;

public class LiquidityProvidersPrintDialog extends toolkit.print.PrintDialog {

    private final LiquidityProvidersDialog order;
    private final PrintableTable liquidityProviders;

    public LiquidityProvidersPrintDialog(LiquidityProvidersDialog order) {
        super(
                (JFrame) order.getOwner(),
                ClientApp.getInstance().getUserSettings(),
                PrintTags.LIQUIDITY_PROVIDERS, false);
        this.order = order;
        this.liquidityProviders = new PrintableTable(
                this.order.getProviders()
        );

    }

    @Override
    protected boolean isPrintEnabled() {
        return true;
    }

    @Override
    protected JPanel createOptionsPanel(ButtonList buttons) {
        return new JPanel();
    }

    @Override
    protected void printReport() {
        ExecPrinter printer = ExecPrinter.getInstance();

        // Header section with three lines: the description, then side, size, symbol and price
        // joined as "side size symbol @ price", then the status text.
        printer.startSection();
        OrderRow row = order.getOrder();
        printer.printLine(row.getOrderInfo().getDescription());
        printer.printLine(row.getSide() + " " + row.getSize() + " " + row.getOrderInfo().getSymbol() + " @ " + row.getOrderInfo().getPrice());
        printer.printLine(row.getStatusText());
        printer.endSection();

        // The providers table follows as its own section after the header section closes.
        printer.printTable("Liquidity Providers", liquidityProviders);
        printer.endSection();
    }
}
