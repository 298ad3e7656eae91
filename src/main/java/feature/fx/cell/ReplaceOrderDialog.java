package feature.fx.cell;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Asks whether the orders selected in a cell are to be handed on before its instrument is
 * replaced: Replace hands them on, No replaces the instrument only, Cancel keeps the cell as it
 * is.
 */
class ReplaceOrderDialog {

    private static final Object[] OPTIONS = {"Replace", "No", "Cancel"};

    private final int answer;

    ReplaceOrderDialog(int answer) {
        this.answer = answer;
    }

    static ReplaceOrderDialog show(Component owner, String text) {
        return new ReplaceOrderDialog(JOptionPane.showOptionDialog(owner, text, "FX", JOptionPane.YES_NO_CANCEL_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, OPTIONS, OPTIONS[0]));
    }

    public boolean isReplace() {
        return answer == 0;
    }

    /** Cancel, or the dialog closed. */
    public boolean isCancelled() {
        return answer == 2 || answer == JOptionPane.CLOSED_OPTION;
    }
}
