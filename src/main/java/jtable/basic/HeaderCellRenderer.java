package jtable.basic;

/**
 * The header cell renderer of the news and scanner tables; client properties tune its look.
 */
public class HeaderCellRenderer extends HeaderTextRenderer {
    private static final long serialVersionUID = 1L;
}
