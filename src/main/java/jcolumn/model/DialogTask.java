package jcolumn.model;

import java.awt.Window;

import javax.swing.JOptionPane;

import jclient.OpenOrder;
import jclient.Position;

/**
 * Shows a size column's error for an order in a dialog over the given window. Posted with
 * invokeLater so it opens after the edit that caused it has finished.
 */
public class DialogTask implements Runnable {

    private final SizeColumn column;
    private final OpenOrder order;
    private final Position position;
    private final String message;
    private final Window parent;

    public DialogTask(SizeColumn column, OpenOrder order, Position position, String message, Window parent) {
        this.column = column;
        this.order = order;
        this.position = position;
        this.message = message;
        this.parent = parent;
    }

    public SizeColumn getColumn() {
        return column;
    }

    public OpenOrder getOrder() {
        return order;
    }

    public Position getPosition() {
        return position;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void run() {
        if (message == null || message.trim().isEmpty()) {
            return;
        }
        if (parent != null && !parent.isDisplayable()) {
            return;
        }
        JOptionPane.showMessageDialog(parent, message, "Size", JOptionPane.ERROR_MESSAGE);
    }
}
