package trader.order.confirm;

import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jfix.OrderPreview;

import ji18n.Language;

import trader.common.tag.TagType;

import veldaren.layout.TableConstraints;

/**
 * One row of the position summary that shows a line of the order's preview: its name, the amount
 * now, the change the order makes and the estimate after it. The away group names its row as the
 * away account's.
 */
class SummaryGroup {
    private final boolean away;
    private final JLabel title = new JLabel();
    private final ConfirmTextLabel current = new ConfirmTextLabel(4);
    private final ConfirmTextLabel change = new ConfirmTextLabel(4);
    private final ConfirmTextLabel postTrade = new ConfirmTextLabel(4);

    SummaryGroup(final boolean away) {
        this.away = away;
    }

    /** Aligns the group's value cells as the panel's others. */
    static void init(final SummaryGroup group) {
        BaseConfirmPanel.styleCells(group.current, group.change, group.postTrade);
    }

    /** Shows the preview's line: the amount, the change to the estimate and the estimate. */
    static void update(final SummaryGroup group, final OrderPreview preview) {
        final String name = preview.getName() == null ? "" : preview.getName();
        group.title.setText(group.away ? Language.translate("Away") + " " + name : name);
        group.current.setText(preview.hasAmount() ? format(preview.getAmount()) : TagType.NOT_AVAILABLE.getText());
        group.change.setText(preview.hasAmount() && preview.hasEstimate()
                ? format(preview.getEstimate() - preview.getAmount()) : TagType.NOT_AVAILABLE.getText());
        group.postTrade.setText(preview.hasEstimate() ? format(preview.getEstimate()) : TagType.NOT_AVAILABLE.getText());
    }

    /** Places the group's row at the running row index and moves it on. */
    void addRows(final AtomicInteger row, final JPanel panel) {
        panel.add(title, new TableConstraints(row.get(), 1, 0, 1));
        panel.add(current, new TableConstraints(row.get(), 1, 1, 1));
        panel.add(change, new TableConstraints(row.get(), 1, 2, 1));
        panel.add(postTrade, new TableConstraints(row.get(), 1, 3, 1));
        row.incrementAndGet();
    }

    void clear() {
        title.setText("");
        current.setText("");
        change.setText("");
        postTrade.setText("");
    }

    private static String format(final double value) {
        return new DecimalFormat("#,##0.##").format(value);
    }
}
