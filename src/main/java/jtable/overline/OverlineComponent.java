package jtable.overline;

/**
 * A component drawn over a table row to show data of one overline type.
 *
 * @param <R> the row type
 */
public interface OverlineComponent<R> {
    /** @return the overline type whose data the component shows */
    OverlineDataType getDisplayPosition();

    void onAddedToTable();

    void refresh();

    void destroy();

    void setOverlineHeight(int overlineHeight);

    void setContentHeight(int contentHeight);

    void setVisible(boolean visible);

    default OverlineDataType getDataType() {
        return getDisplayPosition();
    }

    /** The component is as tall as the row it is drawn over. */
    default void setRowHeight(int rowHeight) {
        setOverlineHeight(rowHeight);
    }

    /** Told the view row the component is placed at; components that do not show it ignore it. */
    default void setRowIndex(int rowIndex) {
    }

    /** Gives the component up when its row no longer needs it. */
    default void release() {
        destroy();
    }
}
