package jalrorio.order;

import java.util.ArrayList;
import java.util.List;

import jclient.ShortSaleSlot;

/**
 * The short sale details of an order: its slots (one a account and contract), the ids of the
 * orders its slots are linked to, the locate sources and the state of the short sale. Each set
 * replaces what was there; null clears it.
 */
public class ShortSaleInfo {

  private ShortSaleSlot[] slots;
  private int[] linkedIds;
  private String[] locates;
  private int state;

  public void set(ShortSaleSlot[] slots) {
    this.slots = slots == null ? null : slots.clone();
  }

  public void set(int[] linkedIds) {
    this.linkedIds = linkedIds == null ? null : linkedIds.clone();
  }

  public void set(String[] locates) {
    this.locates = locates == null ? null : locates.clone();
  }

  public void set(int state) {
    this.state = state;
  }

  /** All slots; null while none are set. */
  public ShortSaleSlot[] getSlots() {
    return slots == null ? null : slots.clone();
  }

  /** The slots of the account (null entries kept in place); empty when none are set. */
  public ShortSaleSlot[] getSlots(String account) {
    List<ShortSaleSlot> result = new ArrayList<ShortSaleSlot>();
    if (slots != null) {
      for (ShortSaleSlot slot : slots) {
        if (slot == null || account == null || account.equals(slot.getAccount())) {
          result.add(slot);
        }
      }
    }
    return result.toArray(new ShortSaleSlot[result.size()]);
  }

  public int[] getLinkedIds() {
    return linkedIds == null ? null : linkedIds.clone();
  }

  public String[] getLocates() {
    return locates == null ? null : locates.clone();
  }

  public int getState() {
    return state;
  }

  /** Whether any slot links the order to others. */
  public boolean isLinked() {
    return linkedIds != null && linkedIds.length > 0;
  }
}
