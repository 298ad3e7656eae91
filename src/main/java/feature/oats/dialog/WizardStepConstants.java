package feature.oats.dialog;

import feature.oats.data.CancelReplaceReport;
import feature.wizard.WizardListener;
import feature.wizard.WizardPage;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

/**
 * The first page of the cancel/replace wizard: whether the order is cancelled (nothing of it is
 * left) or replaced (the next page asks for the new quantity and price). One page serves every
 * wizard; {@link #step} is the step that shows it.
 */
final class WizardStepConstants extends WizardPage {

    private static final long serialVersionUID = 1L;

    static final WizardStepConstants instance = new WizardStepConstants();

    static final WizardStep step = new WizardStepAdapter();

    /** The step of the new quantity and price, after a replace. */
    private static final WizardStep replaceStep = new WizardStepDelegate();

    private final JRadioButton cancelButton = new JRadioButton("Cancel the order"); // $NON-NLS-1$
    private final JRadioButton replaceButton = new JRadioButton("Replace the order"); // $NON-NLS-1$
    private WizardListener listener;

    private WizardStepConstants() {
        super("Cancel or Replace"); // $NON-NLS-1$
        ButtonGroup group = new ButtonGroup();
        group.add(cancelButton);
        group.add(replaceButton);
        getContentPanel().setLayout(new GridLayout(0, 1));
        getContentPanel().add(cancelButton);
        getContentPanel().add(replaceButton);
        cancelButton.addActionListener(e -> selectionChanged());
        replaceButton.addActionListener(e -> selectionChanged());
    }

    private void selectionChanged() {
        if (listener != null) {
            listener.selectionChanged(this);
        }
    }

    boolean isReplace() {
        return replaceButton.isSelected();
    }

    void setReplace(boolean replace) {
        (replace ? replaceButton : cancelButton).setSelected(true);
    }

    /** A report with a quantity left replaces the order; one with none cancels it. */
    static void loadPage(WizardStepConstants page, CancelReplaceReport data, WizardListener listener) {
        page.listener = listener;
        page.setReplace(data.getQuantity() > 0);
    }

    /** A cancel leaves nothing of the order. */
    static void savePage(WizardStepConstants page, CancelReplaceReport data) {
        if (!page.isReplace()) {
            data.setQuantity(0);
        }
    }

    static WizardStep getNextStep(WizardStepConstants page) {
        return page.isReplace() ? replaceStep : null;
    }

    static boolean isComplete(WizardStepConstants page) {
        return page.cancelButton.isSelected() || page.replaceButton.isSelected();
    }

    /** The wizard closed: the page no longer tells it of selections. */
    void cancel() {
        listener = null;
    }
}
