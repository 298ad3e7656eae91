package jtable.rowitem;

/*
 * RowElement.java
 * Desc: Something that is associated with a row in a table.
 */

public interface RowElement {

    /**
     * @return true if the element is a special row
     */
    public boolean isSpecialRow();
}
