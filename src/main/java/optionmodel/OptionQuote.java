/*
 * An option quote identified by symbol, exchange, expiry text and a formatted display price.
 * Equality compares the text form, which joins those four values. Ordering is by symbol, then
 * exchange, then expiry text, then numeric price. The display text is compared only when a price
 * is null. A failed expiry parse leaves expiry null and keeps the raw expiry text.
 */
package optionmodel;

import jfix.SecurityType;

import trader.common.PnLCalculations;

/**
  * An immutable representation of an option quote
  */
 public class OptionQuote implements Comparable<OptionQuote> {
   
   public String getExchange() {
       return exchange;
   }

public Expiry getExpiry() {
       return expiry;
   }

public String getExpiryText() {
       return expiryText;
   }

public Double getPrice() {
       return price;
   }

public String getDisplayValue() {
       return displayValue;
   }

/**
 * Placeholder text used by the symbol-only constructor for expiry, exchange and display value.
 */
private final static String NOT_AVAILABLE = "N/A";
   private String symbol = "", exchange = "",expiryText = "",
     displayValue = "";
   private Expiry expiry ;
   
   private Double price = 0.0;
   public String getSymbol() {return symbol;}
   
   public OptionQuote(String symbol) { 
     this.symbol = symbol; 
     // The symbol-only constructor leaves price at its 0.0 default.
     this.expiryText = NOT_AVAILABLE;
     expiry = null;
     displayValue = NOT_AVAILABLE;
     exchange = NOT_AVAILABLE;
   }
   public OptionQuote(String symbol, SecurityType sec, String exchange, String expiryText, double pxd) {
    this.symbol = symbol;
    this.exchange = exchange;
    this.expiryText = expiryText; 
    displayValue = PnLCalculations.formatPrice(sec,pxd);
    try {
      // A parse failure is swallowed and expiry stays null.
      this.expiry = new Expiry(expiryText);
    } catch (Exception e1) { }
    
    try {
      price = Double.valueOf(pxd);
      // Once parsed, the expiry is stored in its own formatted text, so two inputs that parse to
      // the same expiry compare equal.
      this.expiryText = expiry == null? this.expiryText : expiry.format();
    } catch (Exception e) {}
  }

  @Override
  public int hashCode() { return (symbol.hashCode() * 5 + expiryText.hashCode()) * 5 + displayValue.hashCode(); }

  @Override
  public boolean equals(Object obj) { return obj instanceof OptionQuote? toString().equals(obj.toString()) : false; }

  @Override
  public int compareTo(OptionQuote o) {
    // Each nested comparison runs only while the previous fields are equal. The first nonzero
    // result is returned.
    int n = 0;
    if ((n=symbol.compareTo(o.symbol))==0)
      if ((n=this.exchange.compareTo(o.exchange))==0)
        if ((n=this.expiryText.compareTo(o.expiryText))==0)
          if (this.price == null || o.price == null) {
            n = this.displayValue.compareTo(o.displayValue);
          }
          else {
            n = Double.compare(this.price, o.price);
          }
    return n;
  } 
  
  @Override
  public String toString() {return symbol+" "+exchange+" "+expiryText+" "+displayValue; }
}
