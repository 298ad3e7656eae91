package feature.complex;

import scanner.sidecar.SidecarScannerContent;
import scanner.sidecar.SidecarScannerWintab;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The wintab of the complex (combination) orders and trades scanner: a sidecar scanner wintab
 * whose content scans the complex orders and trades.
 */
public class ComplexWintab extends SidecarScannerWintab {

	public ComplexWintab(SidecarScannerContent content, WintabColorSchemaStyle scheme, boolean footerVisible) {
		super(content, scheme, footerVisible);
	}
}
