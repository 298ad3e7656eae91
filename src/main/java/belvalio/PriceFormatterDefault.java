/*
 * Passes prices through unchanged: scaling and rounding return the input, formatting uses
 * String.valueOf and parsing uses Double's own parser, with market rules ignored throughout. One
 * shared instance, DEFAULT, serves every caller; forContext and readResolve both hand it back.
 */
package belvalio;

import java.io.Serializable;
import java.text.ParseException;

import jmarketrules.MarketRules;

import trader.common.TraderException;

public class PriceFormatterDefault implements IPriceFormatter,Serializable {

  PriceFormatterDefault() {
    // Prevent outsiders from constructing one
  }

  /**
   * The shared instance; the package-private constructor limits other instances to this package.
   */
  public static IPriceFormatter DEFAULT = new PriceFormatterDefault();

  @Override
  public IPriceFormatter forContext(FormatterContext context) {
    return this;
  }

  @Override
  public boolean isDefault() {
    return true;
  }

  @Override
  public String format(double d, MarketRules rule) {
    return format(d,false,rule);
  }

  @Override
  public String format(double price, boolean decorate, MarketRules rules) {
    // Double.MAX_VALUE, which the two-argument round methods return when rounding fails, formats
    // as an empty string.
    if (price == Double.MAX_VALUE) {
      return "";
    }
    // Java's own representation, e.g. 1.5 gives "1.5" and 10000000.0 gives "1.0E7".
    return String.valueOf(price);
  }

  @Override
  public String formatForEdit(double price, MarketRules rule) {
    return formatForEdit(price,false,rule);
  }

  @Override
  public String formatForEdit(double price, boolean decorate, MarketRules rule) {
    return format(price,decorate,rule);
  }

  @Override
  public double scaleForEdit(double price, MarketRules rule) {
    return scale(price,rule);
  }

  @Override
  public double scale(double price, MarketRules rule) {
    return price;
  }

  @Override
  public Number parse(String text, boolean throwException, MarketRules rule) throws ParseException, TraderException {
    // Rules are ignored; non-numeric text throws ParseException.
    try {
      return new Double(text);
    } catch (NumberFormatException e) {
      throw new ParseException(text, 0);
    }
  }

  @Override
  public Number parse(String text, MarketRules rule) throws ParseException {
    try{
      return parse(text,false, rule);
    }catch(TraderException e){
      return null;
    }
  }

  @Override
  public double round(double price, MarketRules rule) {
    try{
      return round(price,false,rule);
    }catch(TraderException e){
     return Double.MAX_VALUE;
    }
  }
  
  @Override
  public Number parseForEdit(String text, boolean throwException,MarketRules rule) throws ParseException,TraderException {
    return parse(text,throwException,rule);
  }

  @Override
  public double roundForEdit(double price, boolean throwException, MarketRules rules)throws TraderException {
    return round(price,throwException,rules);
  }

  @Override
  public double round(double price, boolean throwException, MarketRules rules)throws TraderException {
   return  price;
  }
  
  /**
   * Deserialization replaces any copy with DEFAULT, so callers keep sharing the single instance.
   */
  public Object readResolve() {
    return DEFAULT;
  }

  @Override
  public boolean isDecorate() {
    return false;
  }
  
}
