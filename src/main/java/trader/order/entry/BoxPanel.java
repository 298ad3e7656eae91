package trader.order.entry;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import twslaunch.veldaren.ColumnLayout;

import trader.common.tag.TagDescription;

/**
 * A panel of labelled fields laid out in a grid of columns (two by default: a label and its
 * field). A row is a label followed by its components; a row shorter than the grid is filled up
 * with empty cells so that the next row starts in the first column.
 */
public class BoxPanel extends JPanel {

    private static final int DEFAULT_COLUMNS = 2;

    /** The number of columns, or 0 when the layout is not one of columns. */
    private final int columns;

    public BoxPanel() {
        this(DEFAULT_COLUMNS);
    }

    /** A grid of the number of columns; the fields fill the width of their cells. */
    public BoxPanel(int columns) {
        this(new ColumnLayout(columns, true), Math.max(1, columns));
    }

    /** A grid of two columns, whose fields fill the width of their cells or keep their size. */
    public BoxPanel(boolean fill) {
        this(new ColumnLayout(DEFAULT_COLUMNS, fill), DEFAULT_COLUMNS);
    }

    /** A panel with a layout of its own; its rows are not filled up. */
    public BoxPanel(LayoutManager layout) {
        this(layout, 0);
    }

    private BoxPanel(LayoutManager layout, int columns) {
        super(layout);
        this.columns = columns;
        setOpaque(false);
    }

    /** Adds the label of the tag and the components as one row. */
    public void addRow(TagDescription tag, Component... components) {
        add(tag.createLabel());
        addRow(components);
    }

    /** Adds a label of the text and the components as one row. */
    public void addRow(String label, Component... components) {
        add(new javax.swing.JLabel(label));
        addRow(components);
    }

    /** Adds the components to the current row and ends it. */
    public void addRow(Component... components) {
        for (Component component : components) {
            add(component);
        }
        endRow();
    }

    /** Adds the text of the language key as a label, then the component. */
    @Override
    public Component add(String key, Component component) {
        add(new JLabel(Language.get(key)));
        return add(component);
    }

    public void addField(TagDescription tag, Component field) {
        addRow(tag, field);
    }

    public void addFourColumnRow(TagDescription tag, Component field, JPanel first, JPanel second, JPanel third,
            JPanel fourth) {
        addRow(tag, field, first, second, third, fourth);
    }

    public void addFiveColumnRow(TagDescription tag, Component field, JPanel first, JPanel second, JPanel third,
            JPanel fourth, JPanel fifth) {
        addRow(tag, field, first, second, third, fourth, fifth);
    }

    /** Fills the current row up with empty cells. */
    private void endRow() {
        if (columns == 0) {
            return;
        }
        int used = getComponentCount() % columns;
        for (int i = used == 0 ? columns : used; i < columns; i++) {
            add(new JLabel());
        }
    }
}
