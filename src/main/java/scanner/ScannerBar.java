package scanner;

import javax.swing.JPanel;

/**
 * A bar of a scanner window over its table (the primary one with the scan's controls, the
 * secondary one with its filters); an embedded scanner has none.
 */
public class ScannerBar extends JPanel {
}
