package jalrorio;

/**
 * The kinds of combo that ComboDescriber describes, and the kinds of strategy panel, shown by
 * their codes (the code names no kind in words). An _ALT kind is described like its base kind.
 */
public final class BotRequestTypes {

  public static final BotRequest GENERIC = new BotRequest("GENERIC", "Combo");
  public static final BotRequest BUNDLE = new BotRequest("BUNDLE", "Bundle");

  public static final BotRequest COMBO_P = new BotRequest("P", "P");
  public static final BotRequest COMBO_2 = new BotRequest("2", "2", 2);
  public static final BotRequest COMBO_3 = new BotRequest("3", "3", 2);
  public static final BotRequest COMBO_O = new BotRequest("O", "O", 2);
  public static final BotRequest COMBO_Q = new BotRequest("Q", "Q", 2);
  public static final BotRequest COMBO_R = new BotRequest("R", "R", 2);
  public static final BotRequest COMBO_0 = new BotRequest("0", "0", 2);
  public static final BotRequest COMBO_X = new BotRequest("X", "X", 4);
  public static final BotRequest COMBO_S = new BotRequest("S", "S", 2);
  public static final BotRequest COMBO_Y = new BotRequest("Y", "Y", 2);
  public static final BotRequest COMBO_T = new BotRequest("T", "T", 3);
  public static final BotRequest COMBO_Z = new BotRequest("Z", "Z", 4);
  public static final BotRequest COMBO_N = new BotRequest("N", "N", 4);
  public static final BotRequest COMBO_L = new BotRequest("L", "L", 2);
  public static final BotRequest COMBO_6 = new BotRequest("6", "6", 3);
  public static final BotRequest COMBO_5 = new BotRequest("5", "5", 2);
  public static final BotRequest COMBO_M = new BotRequest("M", "M", 4);
  public static final BotRequest COMBO_4 = new BotRequest("4", "4", 2);
  public static final BotRequest COMBO_U = new BotRequest("U", "U");

  public static final BotRequest COMBO_2_ALT = new BotRequest("2A", COMBO_2.getDisplayName(), 2);
  public static final BotRequest COMBO_3_ALT = new BotRequest("3A", COMBO_3.getDisplayName(), 2);
  public static final BotRequest COMBO_O_ALT = new BotRequest("OA", COMBO_O.getDisplayName(), 2);
  public static final BotRequest COMBO_Q_ALT = new BotRequest("QA", COMBO_Q.getDisplayName(), 2);
  public static final BotRequest COMBO_R_ALT = new BotRequest("RA", COMBO_R.getDisplayName(), 2);
  public static final BotRequest COMBO_X_ALT = new BotRequest("XA", COMBO_X.getDisplayName(), 4);
  public static final BotRequest COMBO_6_ALT = new BotRequest("6A", COMBO_6.getDisplayName(), 3);
  public static final BotRequest COMBO_5_ALT = new BotRequest("5A", COMBO_5.getDisplayName(), 2);
  public static final BotRequest COMBO_4_ALT = new BotRequest("4A", COMBO_4.getDisplayName(), 2);

  private BotRequestTypes() {
  }
}
