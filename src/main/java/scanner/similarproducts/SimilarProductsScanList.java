package scanner.similarproducts;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The similar products scans, in the server's order; kept in the settings.
 */
public class SimilarProductsScanList extends ArrayList<SimilarProductsScan> implements DontObfuscate, ListOfXmlables<SimilarProductsScan> {

	@Override
	public String getElementTag() {
		return null;
	}

	@Override
	public Class<SimilarProductsScan> getElementClass() {
		return SimilarProductsScan.class;
	}
}
