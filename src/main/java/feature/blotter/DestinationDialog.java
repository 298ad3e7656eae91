/*
 * Lets the user pick a destination from a table shown below a text label, in a dialog owned by the
 * currently active window. Instances are made only through create(), because both constructors are
 * private. The static lastSize carries the width of the last closed dialog, and init() widens a
 * new dialog to at least that width.
 */
package feature.blotter;

import feature.destination.Destination;
import feature.destination.DestinationUtils;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;

import veldaren.table.DestinationTable;

import jutils.Log;
import jutils.StandardDialog;

import trader.common.ComponentFactory;

public class DestinationDialog extends StandardDialog
{
    private static Dimension lastSize;

    private DestinationTable destinationTable;

    public Destination getSelection()
    {
        return destinationTable.getSelectedDestination();
    }

    public static DestinationDialog create(String title, String text)
    {
        Window window = ClientApp.getActiveWindow();
        // A frame owner is used when the active window is a JFrame; any other window is cast to
        // JDialog.
        DestinationDialog dialog = window instanceof JFrame ? new DestinationDialog((JFrame) window) : new DestinationDialog((JDialog) window);
        dialog.init(title, text);
        return dialog;
    }

    private DestinationDialog(JFrame parent)
    {
        super(parent);
    }

    private DestinationDialog(JDialog parent)
    {
        super(parent);
    }

    private void init(String title, String text)
    {
        setTitle(title);
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.add(ComponentFactory.createSpacer());

        JLabel label = new JLabel(text);
        label.setAlignmentX(JLabel.LEFT_ALIGNMENT);
        mainPanel.add(label);
        mainPanel.add(ComponentFactory.createSpacer());

        destinationTable = new DestinationTable();
        destinationTable.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        mainPanel.add(destinationTable);

        mainPanel.add(Box.createVerticalGlue());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(1, 10, 10, 10));

        setContent(mainPanel);
        // With no default button, Enter does not press one.
        getRootPane().setDefaultButton(null);
        pack();

        if (lastSize != null)
        {
            // Only the width is carried over: for a last width of 520 and a packed width of 400
            // the dialog opens 520 wide, with its packed height.
            setSize(Math.max(lastSize.width, getWidth()), getHeight());
        }

        Log.trace(this);

        ComponentFactory.decorate(this);
    }

    void updateDestination(final Destination source, final Destination newItem)
    {
        // A null new destination leaves the table unchanged.
        if (newItem == null)
            return;

        destinationTable.setDestination(newItem);
        // The value that remains shown is the new destination combined with the source.
        destinationTable.setDestination(DestinationUtils.combine(newItem, source));
    }

    @Override
    public boolean onOk()
    {
        // Always accepts; callers read the choice afterwards through getSelection().
        return true;
    }

    @Override
    public void dispose()
    {
        Dimension size = getSize();
        // A zero width is not stored, so that size does not become the minimum for later dialogs;
        // lastSize is shared by all instances.
        if (size.width > 0)
            lastSize = size;

        super.dispose();
    }
}
