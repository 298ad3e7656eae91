/*
 * Reads a combo-transfer execution out of a session FIX message's fields in the constructor and
 * exposes the values through getters. Besides the plain string and int fields, it builds a side,
 * an optional ComplexBucket and a map from leg reference id to leg quantity. toString gives a
 * one-line summary for logs.
 */
package talrenex;

import jalrotor.def.AccountSpec;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import jfix.ComplexBucket;
import jfix.SessionFixMessage;
import jfix.FixMessageFields;
import jfix.OrderFormatter;

import jutils.ArString;
import jutils.CalendarWrapper;
import jutils.CommonUtils;

public final class FixExecComboTransfer extends jfix.FixMessageBase {
  private final AccountSpec account;
  private final String execId;
  private final String orderId;
  private final String execRefId;
  private final ComplexBucket complexBucket;
  private final int quantity;
  private final OrderFormatter side;
  private final String bucketId;
  /**
   * Keyed by the parsed leg reference id; if an id repeats, HashMap.put keeps the later quantity.
   */
  private final Map<Integer,Double> legs; 
  private final int conid;
  private String remark;
  private final String timestamp;
  
  public AccountSpec getAccount() {
    return account;
  }
  public String getExecId() {
    return execId;
  }
  public String getOrderId() {
    return orderId;
  }
  public String getExecRefId() {
    return execRefId;
  }
  public ComplexBucket getComplexBucket() {
    return complexBucket;
  }
  public int getQuantity() {
    return quantity;
  }
  public OrderFormatter getSide() {
    return side;
  }
  public String getBucketId() {
    return bucketId;
  }
  public Map<Integer, Double> getLegs() {
    return legs;
  }
  public int getConid() {
    return conid;
  }
  public String getRemark() {
    return remark;
  }
  
  public String getTimestamp() {
    return timestamp;
  }
  /**
   * Parses the stored timestamp and converts its day-of-week field to text.
   */
  public String getTimeText() {
    return CommonUtils.toText(CalendarWrapper.parse(timestamp).get(Calendar.DAY_OF_WEEK));
  }

  public FixExecComboTransfer(SessionFixMessage l_fixMsg ) {
    this.conid = l_fixMsg.getConid();
    FixMessageFields fields = l_fixMsg.getFields();
    account = new AccountSpec(fields.getString( 1));
    execId = fields.getString( 17);
    orderId = fields.getString( 37);
    execRefId = fields.getString( 19);
      bucketId = fields.getString( 8020);
      quantity = fields.getInt(38);
      String val = fields.getString( 54);
      try {
          OrderFormatter tempSide;
          // Empty side text maps to NONE; any other text is converted through charCode and
          // fromChar.
          if (CommonUtils.isNotEmpty(val)) {
              tempSide = OrderFormatter.fromChar( (char) OrderFormatter.charCode( val) );
          }
          else {
              tempSide = OrderFormatter.NONE;
          }
          this.side = tempSide;
         
          timestamp = fields.getString(52);
          
          remark = fields.getString(99997);
          // Without a bucket id, an error is logged and complexBucket stays null, so toString
          // shows the raw bucketId instead.
          if (CommonUtils.isNotEmpty(bucketId)) {
              this.complexBucket = new ComplexBucket( bucketId );
         }
         
          else {
            CommonUtils.err( "No complex bucket provided: execID=" + this.execId + " execRefID=" + this.execRefId); 
            this.complexBucket =null;
         }
        
          // The leg count field drives the loop, and both leg lists are read by the same index.
          int numLegs =  fields.getInt(6566);
         
      legs = new HashMap<Integer,Double>(numLegs);
      
      ArString legRefIds = fields.getStrings( 6080);
      ArString legQuantities = fields.getStrings( 566);
     
      // A malformed leg number logs an error and ends the loop while keeping the legs parsed so
      // far. With ids "11" and "x" and a count of 2, the map holds only leg 11, and the object is
      // still built.
      try {
          for (int i = 0; i < numLegs; i++) {
            int legRefId = Integer.parseInt(legRefIds.get(i));
            double ratio = Double.parseDouble( legQuantities.get( i) );
            
            legs.put(legRefId, ratio);
          }
          
        } 
        catch ( NumberFormatException nfe) {
            CommonUtils.err( "Combo Transfer: incorrect format of legs data in transfer message");
        } 
      }
      catch (NumberFormatException e) {
          throw wrapException(e);
      } 
     
    }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(200);
    builder.append("FixExecComboTransfer execID=").append(execId)
    .append(" execRefID=").append(execRefId)
      
    .append(" account=").append(account).append(" orderID=")
    
    .append(orderId);
    try {
        builder.append(" qty=").append(quantity).append(" side=")
        .append(side).append(" bucket=")
        .append(this.complexBucket != null ? this.complexBucket : this.bucketId);
    } 
    catch (NumberFormatException e) {
        throw wrapException(e);
    }
    return builder.toString();
  }
  
  private static NumberFormatException wrapException(NumberFormatException e) {
	  return e;
  }
  
}
