package jsmart;

/** What the client knows of SMART routing: the symbols that it covers. */
public class SmartManager {

	private final SymbolList symbolList = new SymbolList();

	public SymbolList getSymbolList() {
		return symbolList;
	}
}
