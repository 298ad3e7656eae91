package pelbetec.selection;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.ClientApp;

import pelbetec.ActionException;

import trader.common.TraderException;

/**
 * An action that applies to the orders of a selection and can be configured in a panel: it tells
 * which selections it applies to and how it describes itself for them.
 */
public interface SelectionApplicable {

    /** Whether the action is offered for the selection. */
    boolean isApplicable(OrderSelection selection);

    /** Whether the action can run on every order of the selection. */
    boolean canApplyTo(OrderSelection selection);

    void execute(ClientApp app, Component parent) throws ActionException;

    /** The panel that edits the action's parameters. */
    JPanel createPanel(int dialogMode);

    /** Takes the parameters from the panel; false when they are not valid. */
    boolean applyPanel(JPanel parameterPanel) throws TraderException;

    /** Describes the parameters being edited in the panel. */
    String describeNew(JPanel parameterPanel) throws TraderException;

    String describe(boolean detailed);

    String describeSelection(SelectionItem[] items, Context context, boolean detailed);

    String getLabel();

    String getLongLabel();

    boolean isEditable();

    boolean isConfirmable();

    boolean isStandalone();

    boolean isTransmitInstantaneously();

    void setTransmitInstantaneously(boolean transmitInstantaneously);

    /** Back to the defaults; parameters already set are kept. */
    void reset();
}
