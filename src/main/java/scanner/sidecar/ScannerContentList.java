package scanner.sidecar;

import java.util.ArrayList;

import belvalio.ScannerContent;

/**
 * The scanner contents of a sidecar scanner, one for each scan type of its template, in the order
 * they are shown.
 */
public class ScannerContentList extends ArrayList<ScannerContent> {
}
