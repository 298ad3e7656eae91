package scanner;

/**
 * The market scanner service that the server bridge hands out (IServer.getScanner); outside server
 * mode there is none and DefaultIServer returns null.
 */
public class Scanner {
}
