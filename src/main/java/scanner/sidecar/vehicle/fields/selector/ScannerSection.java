package scanner.sidecar.vehicle.fields.selector;

import scanner.sidecar.StackLayout;

/**
 * Lays out the lines of a section one under the other, each as wide as the section, with no gap:
 * the stack layout of the sidecar under the name that the sections use.
 */
public class ScannerSection extends StackLayout {
}
