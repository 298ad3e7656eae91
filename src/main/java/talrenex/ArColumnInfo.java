package talrenex;

import java.util.Vector;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The columns of an execution table, in display order, as the settings XML keeps them.
 */
public class ArColumnInfo
	extends Vector<ColumnInfo>
	implements ListOfXmlables<ColumnInfo>, DontObfuscate {

	public ArColumnInfo() {
	}

	@Override
	public Class<? extends ColumnInfo> getElementClass() {
		return ColumnInfo.class;
	}

	public ColumnInfo getAt(int ix) {
		return super.get(ix);
	}
}
