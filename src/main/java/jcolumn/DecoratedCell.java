package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

import qmor.tickdot.TickDotIndicator;
import qmor.tickdot.TickDotLocation;

/**
 * A cell drawn as a row of labels with a tick dot: it behaves as a component for the table and
 * as a cell view for the column renderers.
 */
public interface DecoratedCell extends CellView, CellData {

    JLabel addText(String text, Icon icon);

    void clear();

    void setText(String text);

    boolean hasTickDotState();

    void setTickDotState(Color color, TickDotLocation location, TickDotIndicator indicator);

    void renderTickDot();

    void setForeground(Color foreground);

    void setBackground(Color background);

    void setBorder(Border border);

    void setBounds(Rectangle bounds);

    void doLayout();

    int getComponentCount();

    Component[] getComponents();

    void addMouseListener(MouseListener listener);
}
