package feature.company.ratios;

/**
 * The names of the fundamentals ratios that the ratio columns show: each is the ratio's code as
 * the fundamentals data names it.
 */
public final class RatioConstants {

	public static final String QPRCFPS = "QPRCFPS";
	public static final String QSCEX = "QSCEX";
	public static final String QSFCF = "QSFCF";
	public static final String QSICF = "QSICF";
	public static final String QSINN = "QSINN";
	public static final String QSOPI = "QSOPI";
	public static final String QTA = "QTA";
	public static final String QTANBVPS = "QTANBVPS";
	public static final String QTL = "QTL";
	public static final String QTOTCE = "QTOTCE";
	public static final String QTOTD2EQ = "QTOTD2EQ";
	public static final String QTOTLTD = "QTOTLTD";
	public static final String REVCHNGYR = "REVCHNGYR";
	public static final String REVTRENDGR = "REVTRENDGR";
	public static final String TTMCFSHR = "TTMCFSHR";
	public static final String TTMEBITD = "TTMEBITD";
	public static final String TTMEBT = "TTMEBT";
	public static final String TTMEPSCHG = "TTMEPSCHG";
	public static final String TTMFCF = "TTMFCF";
	public static final String TTMFCFSHR = "TTMFCFSHR";
	public static final String TTMGROSMGN = "TTMGROSMGN";
	public static final String TTMINTCOV = "TTMINTCOV";
	public static final String TTMINVTURN = "TTMINVTURN";
	public static final String TTMNIAC = "TTMNIAC";
	public static final String TTMNIPEREM = "TTMNIPEREM";
	public static final String TTMNPMGN = "TTMNPMGN";
	public static final String TTMOPMGN = "TTMOPMGN";
	public static final String TTMPAYRAT = "TTMPAYRAT";
	public static final String TTMPR2REV = "TTMPR2REV";
	public static final String TTMPRCFPS = "TTMPRCFPS";
	public static final String TTMPRFCFPS = "TTMPRFCFPS";
	public static final String TTMPTMGN = "TTMPTMGN";
	public static final String TTMRECTURN = "TTMRECTURN";
	public static final String TTMREV = "TTMREV";
	public static final String TTMREVCHG = "TTMREVCHG";

	private RatioConstants() {
	}
}
