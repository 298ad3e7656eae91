package scanner;

/**
 * A product type that the sidecar scanner offers ("STK", "ETF", ...); its code matches the
 * product type code of the instruments of that type.
 */
public class ScannerProductType extends ScannerListItem
{
	public ScannerProductType(String code, String name) {
		super(code, name);
	}
}
