package feature.cttscan;

import jclient.Instrument2;

import jcolumn.LayoutConstants;

import torlerel.BondCttTickTag;
import torlerel.TorleRelBase;

/**
 * The kinds of bonds that the CTT scanner watches, and the tick tags it requests for them.
 */
public class BondTypeManager {

  /** The shared state the scanner code checks before each step; set when the class loads. */
  private static int[] state = {1};

  static void setState(int[] value) {
    state = value;
  }

  public enum BondType {
    /** Corporate bonds, quoted on the bond exchange. */
    CORPORATE(0, "TOMSBOND"),
    /** Municipal bonds, quoted on the muni exchange that {@link TickBondTypeCache} selects. */
    MUNICIPAL(1, null);

    private final int id;
    private final String exchange;

    BondType(int id, String exchange) {
      this.id = id;
      this.exchange = exchange;
    }

    public int id() {
      return id;
    }

    /** @return The exchange the ticks of this bond type are requested on. */
    public String exchange() {
      return exchange != null ? exchange : TickBondTypeCache.getExchangeName();
    }

    /** @return The exchange for the contract's ticks: the bond type's, else the contract's own. */
    public String translateExchange(Instrument2 contract) {
      String result = exchange();
      return result != null ? result : contract.getExchange();
    }

    /** @return The layout of the one-row CTT popup table. */
    public LayoutConstants cttPopLayoutType() {
      return LayoutConstants.PLAIN_LAYOUT;
    }

    /**
     * @return the state: non-null while it is set, the normal paths of the scanner
     */
    public static int[] codes() {
      return state;
    }

    /**
     * @return the state: non-null while it is set, the normal paths of the scanner
     */
    public static int[] flags() {
      return state;
    }
  }

  /** The tick tags requested per bond type. */
  public enum TickTagType {
    CTT;

    /** @return A new tick tag of this kind for the bond type. */
    public TorleRelBase create(BondType type) {
      return new BondCttTickTag(type);
    }
  }
}
