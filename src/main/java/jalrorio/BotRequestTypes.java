package jalrorio;

/**
 * The kinds of combo that ComboDescriber describes, and the kinds of strategy panel, shown by
 * their codes (the code names no kind in words). An _ALT kind is described like its base kind.
 */
public final class BotRequestTypes {

  public static final ComboPanelKind GENERIC = new ComboPanelKind("GENERIC", "Combo");
  public static final ComboPanelKind BUNDLE = new ComboPanelKind("BUNDLE", "Bundle");

  public static final ComboPanelKind COMBO_P = new ComboPanelKind("P", "P");
  public static final ComboPanelKind COMBO_2 = new ComboPanelKind("2", "2", 2);
  public static final ComboPanelKind COMBO_3 = new ComboPanelKind("3", "3", 2);
  public static final ComboPanelKind COMBO_O = new ComboPanelKind("O", "O", 2);
  public static final ComboPanelKind COMBO_Q = new ComboPanelKind("Q", "Q", 2);
  public static final ComboPanelKind COMBO_R = new ComboPanelKind("R", "R", 2);
  public static final ComboPanelKind COMBO_0 = new ComboPanelKind("0", "0", 2);
  public static final ComboPanelKind COMBO_X = new ComboPanelKind("X", "X", 4);
  public static final ComboPanelKind COMBO_S = new ComboPanelKind("S", "S", 2);
  public static final ComboPanelKind COMBO_Y = new ComboPanelKind("Y", "Y", 2);
  public static final ComboPanelKind COMBO_T = new ComboPanelKind("T", "T", 3);
  public static final ComboPanelKind COMBO_Z = new ComboPanelKind("Z", "Z", 4);
  public static final ComboPanelKind COMBO_N = new ComboPanelKind("N", "N", 4);
  public static final ComboPanelKind COMBO_L = new ComboPanelKind("L", "L", 2);
  public static final ComboPanelKind COMBO_6 = new ComboPanelKind("6", "6", 3);
  public static final ComboPanelKind COMBO_5 = new ComboPanelKind("5", "5", 2);
  public static final ComboPanelKind COMBO_M = new ComboPanelKind("M", "M", 4);
  public static final ComboPanelKind COMBO_4 = new ComboPanelKind("4", "4", 2);
  public static final ComboPanelKind COMBO_U = new ComboPanelKind("U", "U");

  public static final ComboPanelKind COMBO_2_ALT = new ComboPanelKind("2A", COMBO_2.getDisplayName(), 2);
  public static final ComboPanelKind COMBO_3_ALT = new ComboPanelKind("3A", COMBO_3.getDisplayName(), 2);
  public static final ComboPanelKind COMBO_O_ALT = new ComboPanelKind("OA", COMBO_O.getDisplayName(), 2);
  public static final ComboPanelKind COMBO_Q_ALT = new ComboPanelKind("QA", COMBO_Q.getDisplayName(), 2);
  public static final ComboPanelKind COMBO_R_ALT = new ComboPanelKind("RA", COMBO_R.getDisplayName(), 2);
  public static final ComboPanelKind COMBO_X_ALT = new ComboPanelKind("XA", COMBO_X.getDisplayName(), 4);
  public static final ComboPanelKind COMBO_6_ALT = new ComboPanelKind("6A", COMBO_6.getDisplayName(), 3);
  public static final ComboPanelKind COMBO_5_ALT = new ComboPanelKind("5A", COMBO_5.getDisplayName(), 2);
  public static final ComboPanelKind COMBO_4_ALT = new ComboPanelKind("4A", COMBO_4.getDisplayName(), 2);

  private BotRequestTypes() {
  }
}
