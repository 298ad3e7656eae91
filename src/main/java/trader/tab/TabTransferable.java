/*
 * Carries a dragged tab and its source window through AWT data transfer, offered under the one
 * flavor given at construction. The transfer data is the object itself, so a receiver casts it and
 * reads getTab and getWindow.
 */
package trader.tab;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class TabTransferable
implements Transferable
{
	public static final DataFlavor TAB_FLAVOR = new DataFlavor(TabTransferable.class, "Tab");
	public static final DataFlavor BLADE_TAB_FLAVOR = new DataFlavor(TabTransferable.class, "BladeTab");

	private TabEvent window;
	private Tabable tab;
	private DataFlavor flavor;

	public TabEvent getWindow() {
		return window;
	}
	public Tabable getTab() {
		return tab;
	}

	public TabTransferable(TabEvent window, Tabable tab, DataFlavor flavor) {
		this.window = window;
		this.tab = tab;
		this.flavor = flavor;
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] {flavor};
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor f) {
		return f.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		return this;
	}
}
