package jclient.record;

import java.text.DecimalFormat;

import jclient.Instrument2;
import jclient.NumberFormatMode;
import jclient.VolumeFormatType;

/**
 * The auction data of a quote: the auction's price, size and volume, its imbalances and type.
 * Unset prices are Double.MAX_VALUE and unset sizes Integer.MAX_VALUE.
 */
public class AuctionData {

  private final Instrument2 contract;
  private double price = Double.MAX_VALUE;
  private int size = Integer.MAX_VALUE;
  private int volume = Integer.MAX_VALUE;
  private int imbalance = Integer.MAX_VALUE;
  private int regulatoryImbalance = Integer.MAX_VALUE;
  private int baseQuantity = Integer.MAX_VALUE;
  private int auctionType;
  private boolean active;

  public AuctionData(Instrument2 contract) {
    this.contract = contract;
  }

  /**
   * @param p the auction data, or null
   * @return true if there is no data or neither price nor volume is set
   */
  public static boolean isEmpty(AuctionData p) {
    return p == null || (p.price == Double.MAX_VALUE && p.volume == Integer.MAX_VALUE);
  }

  public Instrument2 contract() {
    return contract;
  }

  public double getPrice() {
    return price;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public int getVolume() {
    return volume;
  }

  public void setVolume(int volume) {
    this.volume = volume;
  }

  public double price() {
    return price;
  }

  public int volume() {
    return volume;
  }

  public int imbalance() {
    return imbalance;
  }

  public void setImbalance(int imbalance) {
    this.imbalance = imbalance;
  }

  public int regulatoryImbalance() {
    return regulatoryImbalance;
  }

  public void setRegulatoryImbalance(int regulatoryImbalance) {
    this.regulatoryImbalance = regulatoryImbalance;
  }

  public int baseQuantity() {
    return baseQuantity;
  }

  public void setBaseQuantity(int baseQuantity) {
    this.baseQuantity = baseQuantity;
  }

  /**
   * @return the auction type's tick value
   */
  public int auctionType() {
    return auctionType;
  }

  public void setAuctionType(int auctionType) {
    this.auctionType = auctionType;
  }

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  /**
   * @return the price as text, empty when unset
   */
  public String priceText() {
    return price == Double.MAX_VALUE ? "" : new DecimalFormat("0.########").format(price);
  }

  /**
   * @param format K/M abbreviation or plain digits
   * @param decimals decimals shown
   * @return the volume as text, empty when unset
   */
  public String formatVolume(VolumeFormatType format, int decimals) {
    return formatSize(volume, format == VolumeFormatType.MK_TYPE, decimals, false);
  }

  /**
   * @return the imbalance as text, empty when unset
   */
  public String imbalanceText(VolumeFormatType format, NumberFormatMode mode, boolean signed) {
    return formatSize(imbalance, format == VolumeFormatType.MK_TYPE, 0, signed);
  }

  /**
   * @return the regulatory imbalance as text, empty when unset
   */
  public String regulatoryImbalanceText(VolumeFormatType format, NumberFormatMode mode, boolean signed) {
    return formatSize(regulatoryImbalance, format == VolumeFormatType.MK_TYPE, 0, signed);
  }

  private static String formatSize(int value, boolean abbreviate, int decimals, boolean signed) {
    if (value == Integer.MAX_VALUE) {
      return "";
    }
    StringBuilder pattern = new StringBuilder("0");
    if (decimals > 0) {
      pattern.append('.');
      for (int i = 0; i < decimals; i++) {
        pattern.append('#');
      }
    }
    DecimalFormat df = new DecimalFormat(pattern.toString());
    if (signed) {
      df.setPositivePrefix("+");
    }
    long abs = Math.abs((long) value);
    if (abbreviate && abs >= 1000000) {
      return df.format(value / 1000000.0) + "M";
    }
    if (abbreviate && abs >= 1000) {
      return df.format(value / 1000.0) + "K";
    }
    return df.format(value);
  }

  /** The closing-only match price of the auction; Double.MAX_VALUE when unset. */
  private double closingOnlyMatchPrice = Double.MAX_VALUE;

  /** The auction's indicative price and size: this data's own price and size. */
  public AuctionData indicative() {
    return this;
  }

  public void setClosingOnlyMatchPrice(double closingOnlyMatchPrice) {
    this.closingOnlyMatchPrice = closingOnlyMatchPrice;
  }

  /** The auction's reference price, which the contract's quote carries. */
  public void setReferencePrice(double referencePrice) {
    contract.quote().setReferencePrice(referencePrice);
  }

  /** Tells the listeners of the contract's quote that the auction data changed. */
  public void publish() {
    contract.quote().publish();
  }
}
