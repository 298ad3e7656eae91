package feature.pb.ui;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.PortfolioHoldings;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import ji18n.Language;

import jclient.Instrument2;

import trader.order.Trade;

/**
 * The dialogs that edit a portfolio builder template: the template's name, shown with the
 * portfolio it moves from and to and the order it places; OK applies the name to the template and
 * tells the listener.
 */
public final class TemplateEditorDialogs {

    private TemplateEditorDialogs() {
    }

    public static void show(Component owner, PortfolioHoldings source, PortfolioHoldings target, Trade orderSettings,
            BacktestingToolTemplate template, ActionListener onApply) {
        JTextField name = new JTextField(template.getTemplateName(), 30);
        Object[] content = {
                Language.get("Name"), name,
                describe(source) + " \u2192 " + describe(target),
                orderSettings == null ? "" : orderSettings.getQuantity() + " " + orderSettings.getUnit()
        };
        int answer = JOptionPane.showConfirmDialog(owner, content, template.getTitle(), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE);
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        template.setTemplateName(name.getText().trim());
        onApply.actionPerformed(new ActionEvent(template, ActionEvent.ACTION_PERFORMED, "apply"));
    }

    private static String describe(PortfolioHoldings holdings) {
        if (holdings == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Instrument2 instrument : holdings.getInstruments()) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(instrument.getSymbol());
        }
        return sb.toString();
    }
}
