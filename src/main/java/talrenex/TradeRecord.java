/*
 * Holds the editable fields of a trade ticket as strings, with one method that both reads and
 * writes them by column name. A record starts active. It is ready while it is active and not
 * complete, and it has content once the six core fields are all non-empty.
 */
package talrenex;

import java.io.Serializable;

import jutils.Log;

public class TradeRecord implements Serializable {
    
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so it is not written on serialization, and a record restored by standard
     * deserialization comes back inactive.
     */
    private transient boolean active;
    String contraTrader;
    String label;
    String contraCompany;
    String price;
    String notes;
    String quantity;
    ExecKey ticket;
    String sector;
    String giveup;
    boolean complete;
    String symbol;
    String trader;
    
    public boolean isActive() {
        return this.active;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public void setActive(boolean flag) {
        this.active = flag;
    }
    
    public void setLabel(String value) {
        this.label = value;
    }
    
    public TradeRecord(ExecKey ticket) {
        this.ticket = ticket;
        this.active = true;
    }
    
    public ExecKey getTicket() {
        return this.ticket;
    }
    
    public boolean isReady() {
        if (this.active) {
            return !this.complete;
        }
        
        return false;
    }
    
    /**
     * Notes, giveup, label and symbol are optional here; the other six fields must all be
     * non-empty.
     */
    public boolean hasContent() {
        return Log.isNotEmpty(this.trader) &&
            Log.isNotEmpty(this.contraCompany) &&
            Log.isNotEmpty(this.contraTrader) &&
            Log.isNotEmpty(this.sector) &&
            Log.isNotEmpty(this.quantity) &&
            Log.isNotEmpty(this.price);
    }
    
    /**
     * A null value reads the named column, while a non-null value stores it and returns it. For
     * example, ("Price", null) returns the price, and ("Price", "12.5") stores and returns "12.5".
     * Names match exactly, case included. A null or unknown name returns an empty string and
     * changes nothing, and no field can be set back to null through this method.
     */
    public String columnValue(String name, String value) {
        if (name == null) {
            return "";
        }
        
        if (name.equals("Trader") ) {
            if (value == null) {
                return this.trader;
            }
            
            this.trader = value;
            
        } else if (name.equals("Contra-Trader") ) {
            if (value == null) {
                return this.contraTrader;
            }
            
            this.contraTrader = value;
            
        } else if (name.equals("Contra-Company") ) {
            if (value == null) {
                return this.contraCompany;
            }
            
            this.contraCompany = value;
            
        } else if (name.equals("Sector") ) {
            if (value == null) {
                return this.sector;
            }
            
            this.sector = value;
            
        } else if (name.equals("Quantity") ) {
            if (value == null) {
                return this.quantity;
            }
            
            this.quantity = value;
            
        } else if (name.equals("Price") ) {
            if (value == null) {
                return this.price;
            }
            this.price = value;
            
        } else if (name.equals("Notes") ) {
            if (value == null) {
                return this.notes;
            }
            this.notes = value;
        }else if (name.equals("Giveup") ) {
            if (value == null) {
                return this.giveup;
            }
            this.giveup = value;
        }
        else {
            return "";
        }
        
        return value;
    }
}
