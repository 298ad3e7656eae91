package jalrorio.machingOrder;

/**
 * A cell of the matching legs' HTML table: its text is its toString.
 */
interface HtmlCell {
    boolean isHighlighted();

    /** @return the align attribute of the cell */
    String getAlign();
}
