package scanner;

import java.util.ArrayList;

/**
 * The product types of the sidecar scanner. EMPTY stands for parameters that have not arrived,
 * NONE for parameters that name no product type.
 */
public class ScannerProductTypeList extends ArrayList<ScannerListItem>
{
	public static final ScannerProductTypeList EMPTY = new ScannerProductTypeList();
	public static final ScannerProductTypeList NONE = new ScannerProductTypeList();
}
