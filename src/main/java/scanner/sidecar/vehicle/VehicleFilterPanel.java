package scanner.sidecar.vehicle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import scanner.Column;
import scanner.filter.AbstractFilter;

/**
 * The item of a vehicle sidecar for one column: a header, a title and the box of the column's
 * filter. Subclasses make the header and title and lay the item out.
 */
@SuppressWarnings("serial")
public abstract class VehicleFilterPanel extends JPanel {
	private final VehicleSidecar sidecar;
	private final Column column;
	private final VehicleStyleContext styleContext;
	private HeaderLabel header;
	private JLabel titleLabel;

	protected VehicleFilterPanel(VehicleSidecar sidecar, Column column) {
		this.sidecar = sidecar;
		this.column = column;
		this.styleContext = new VehicleStyleContext(sidecar.getSettings());
	}

	protected abstract HeaderLabel createHeader();

	protected abstract JLabel createTitleLabel(String text);

	public VehicleSidecar getSidecar() {
		return sidecar;
	}

	public Column getColumn() {
		return column;
	}

	/** The filter of the item's column. */
	public AbstractFilter getFilter() {
		return sidecar.getFilter(column);
	}

	public VehicleStyleContext getStyleContext() {
		return styleContext;
	}

	public HeaderLabel getHeader() {
		if (header == null) {
			header = createHeader();
		}
		return header;
	}

	/** The title label, made on first use from the column's title. */
	public JLabel getTitleLabel() {
		if (titleLabel == null) {
			titleLabel = createTitleLabel(column.getTitle());
		}
		return titleLabel;
	}

	/** Takes the item out of its sidecar. */
	public void destroy() {
		removeAll();
		if (getParent() != null) {
			getParent().remove(this);
		}
	}
}
