package feature.tabs;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * A tab being dragged: the bar it comes from and its index there. It is its own transferable, in
 * a flavor that only this virtual machine reads.
 */
public class DragPayload implements Transferable {
	public static final DataFlavor FLAVOR = new DataFlavor(DragPayload.class, "Tab");

	private final FilterBar source;
	private final int index;

	public DragPayload(FilterBar source, int index) {
		this.source = source;
		this.index = index;
	}

	public FilterBar getSource() {
		return source;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { FLAVOR };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return this;
	}
}
