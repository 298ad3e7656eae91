package toolkit.print;

/**
 * A column that a printed report shows, under its header text.
 */
public interface PrintableColumn {
	String getHeaderText();
}
