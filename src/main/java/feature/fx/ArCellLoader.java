package feature.fx;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The cells of the FX trader's grid, in grid order, as the settings store them.
 */
public class ArCellLoader extends ArrayList<CellLoader> implements ListOfXmlables<CellLoader>, DontObfuscate {

	private static final long serialVersionUID = 1L;

	@Override
	public Class<CellLoader> getElementClass() {
		return CellLoader.class;
	}
}
