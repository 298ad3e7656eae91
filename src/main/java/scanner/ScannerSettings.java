package scanner;

/**
 * The settings of a scanner that its table is made with: the scanner's content, the rows it
 * leaves out and the handler of its responses (a scanner controller gives them).
 */
public interface ScannerSettings extends ScannerTabable {
}
