package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

/**
 * The common part of {@link NonEditableColumn} and {@link EditableColumn}: it passes each call of
 * the table on to the hooks a column overrides, under the names the columns use. Each hook by
 * default passes on to the next one, so a column overrides the one it needs.
 *
 * @param <T> the row type
 * @param <M> the table model type
 */
@SuppressWarnings("unchecked")
abstract class BaseColumn<T, M extends BranchFlags<T>> implements IColumn<T, Object, Object, Object> {
    private static final int DEFAULT_WIDTH = 75;

    private int initialWidth = DEFAULT_WIDTH;

    // rendering

    @Override
    public TableCellRenderer getRenderer(BranchFlags<T> table) {
        return getCellRenderer((M) table);
    }

    public TableCellRenderer getCellRenderer(M model) {
        return renderer(model);
    }

    public TableCellRenderer renderer(M model) {
        return TextRenderer.DEFAULT;
    }

    @Override
    public void prepareRenderer(BranchFlags<T> table, T row, Component c, boolean isSelected, boolean hasFocus) {
        configureRenderer((M) table, row, c, isSelected, hasFocus);
    }

    public void configureRenderer(M model, T row, Component c, boolean isSelected, boolean hasFocus) {
        customize(model, row, c, isSelected, hasFocus);
    }

    public void customize(M model, T row, Component c, boolean isSelected, boolean hasFocus) {
        setupRenderer(model, row, c, isSelected, hasFocus);
    }

    public void setupRenderer(M model, T row, Component c, boolean isSelected, boolean hasFocus) {
        render(model, row, c, isSelected, hasFocus);
    }

    public void render(M model, T row, Component c, boolean isSelected, boolean hasFocus) {
        renderCell(model, row, c, isSelected, hasFocus);
    }

    public void renderCell(M model, T row, Component c, boolean isSelected, boolean hasFocus) {
        decorate(model, row, c, isSelected, hasFocus);
    }

    /** The last hook: shows the row's text. */
    public void decorate(M model, T row, Component c, boolean isSelected, boolean hasFocus) {
        IColumn.super.prepareRenderer(model, row, c, isSelected, hasFocus);
    }

    // tooltips

    @Override
    public String getToolTip(BranchFlags<T> table, T row, MouseEvent e) {
        return getToolTipText((M) table, row, e);
    }

    public String getToolTipText(M model, T row, MouseEvent e) {
        return getTooltip(model, row, e);
    }

    /** @return the tooltip of the row's cell; none by default */
    public String getTooltip(M model, T row, MouseEvent e) {
        return null;
    }

    @Override
    public String getHeaderToolTipText(BranchFlags<T> table) {
        return getTooltip((M) table);
    }

    /** @return the tooltip of the header; its text by default */
    public String getTooltip(M model) {
        return getHeaderText();
    }

    // the mouse

    @Override
    public void mouseClicked(BranchFlags<T> table, T row, MouseEvent e) {
        onMouseClicked((M) table, row, e);
    }

    public void onMouseClicked(M model, T row, MouseEvent e) {
        onClick(model, row, e);
    }

    public void onClick(M model, T row, MouseEvent e) {
        onCellMouse(model, row, e);
    }

    public void onCellMouse(M model, T row, MouseEvent e) {
        // a plain column does nothing on a click
    }

    @Override
    public void mousePressed(MouseHandler handler, BranchFlags<T> table, T row, MouseEvent e) {
        onCellClick(handler, (M) table, row, e);
    }

    public void onCellClick(MouseHandler handler, M model, T row, MouseEvent e) {
        // a plain column does nothing on a press
    }

    @Override
    public void headerClicked(MouseHandler handler, MouseEvent e) {
        onHeaderMouse(handler, e);
    }

    public void onHeaderMouse(MouseHandler handler, MouseEvent e) {
        // a plain column does nothing on a header click
    }

    // sizes

    @Override
    public int getWidth() {
        return getPreferredWidth();
    }

    public int getPreferredWidth() {
        return preferredWidth();
    }

    public int preferredWidth() {
        return getInitialWidth();
    }

    public int getInitialWidth() {
        return initialWidth;
    }

    public void setInitialWidth(int width) {
        initialWidth = width;
    }

    /** @return the height rows need for the column, or 0 for the table's row height */
    public int getRowHeight() {
        return 0;
    }

    /** @return the id of the column, or -1 for a column without one */
    public int getColId() {
        return -1;
    }
}
