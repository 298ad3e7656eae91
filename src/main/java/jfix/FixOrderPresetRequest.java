package jfix;

import jutils.Log;

/**
 * The order preset requests (list, get, save, delete) and the codes their messages carry.
 */
public class FixOrderPresetRequest
{
	enum PRESET_VARIANT
	{
	  SEC_TYPE_LEVEL(1), SUPPORTS_PRODUCT_GROUP(2);
  
	  /**
	   * Returns the number given in the constructor, 1 or 2, not the ordinal.
	   */
	  public int id() {
	    return m_Id;
	  }
  
	  private PRESET_VARIANT(int pId)
	  {
	    m_Id = pId;
	  }
  
	  private int m_Id;
  
	}

	public enum PresetMessageType
	{
	  /**
	   * Keep these codes distinct, because valueOf(char) returns the first match.
	   */
	  LIST('L'),
	  GET('G'),
	  CREATE_OR_UPDATE('S'),
	  DELETE('D');
	  ;

	  /**
	   * Returns the character that identifies this message type in a FIX message.
	   * @return The char used to distinguish the message type in the FIX message string
	   */
	  public char fixTag() {
	    return m_fixTag;
	  }

	  private char m_fixTag;

	  PresetMessageType(char pfixTag){
	    m_fixTag=pfixTag;
	  }

	  /**
	   * Overloads valueOf(String) to look up by FIX code, so 'S' gives CREATE_OR_UPDATE; unmatched
	   * codes throw IllegalArgumentException.
	   */
	  public static PresetMessageType valueOf(char fixTag) {
	    // the registered logs do not affect the lookup
	    Log[] l=LogRegistry.getLogs();
	    for(PresetMessageType msgType: values()){
	      if(msgType.fixTag()==fixTag){
	        return msgType;
	      } 
	    } 
	    throw new IllegalArgumentException("No fixTag "+fixTag+" in MessageType");
	  }
	}
}
