package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.JoltParseException;
import com.ib.jolt.util.MessageSerializer;
import com.ib.jolt.util.PriceNotifierSerializer;
import com.ib.nia.control.ControlSession;

import java.text.ParseException;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Common 'controller' for ResultVisitor model objects serves as both
 * a handle for the visitor so that it can be serialized
 */
public abstract class ResultVisitor implements ControlSession,
Comparable<ResultVisitor>  {
    /**
     * Ids come from one process-wide counter guarded by instanceLock.
     */
    private static int      instanceCount = 0;                      // Instance counter
    private static Object   instanceLock = new Object();            // protects instance count
    
    public abstract ServiceType getServiceType();

    public boolean isEnabled() {
		return enabled;
	}
	/**
	 * Returns the value just set.
	 */
	public boolean setEnabled(boolean enabled) {
		return this.enabled = enabled;
	}

	private Integer         id;                                     // Instance unique id
    private boolean enabled=false;
    
    /** Service names */
    public static final ServiceName    MODEL_NAV             = new ServiceName("MDLNAV");
    /** volatility solver functionality   */
    public static final ServiceName    IMPLIED_VOL           = new ServiceName("IMPLIED_VOL");
    /** pricing functionality   */
    public static final ServiceName    MDL_PRICING           = new ServiceName("MDLPRICING");
    public static final ServiceName    RISK_FEED_MDL_PRICING           = new ServiceName("RISKFEEDMDLPRICING");
    
    public static final ServiceName    VOL_CURVES            = new ServiceName("VOLCURVES");
    public static final ServiceName CALCULATOR = new ServiceName("CALCULATOR");
    public static final ServiceName CALC_PARM = new ServiceName("CALCPARM");
    public static final ServiceName BASKET_PRICE = new ServiceName("BASKETPRICE");
    public static final ServiceName MA_MDL_PRICING = new ServiceName("MAMDLPRICING");
    public static final ServiceName AGG_PRICING= new ServiceName("AGGPRICING");
    public static final ServiceName USER_INPUT_MDL_PRICING = new ServiceName("USERINPUTMDLPRCING");
    private static String[] sharedStrings = new String[4];
	
    /**
     * Base constructor
     */
    public ResultVisitor() {
        /*
         * increment the instance counter and store it as the
         * unique id of this instance
         */
        synchronized (instanceLock) {
            // Pre-increment makes the first id 1.
            id = ++instanceCount;
        }
    }
    
    /**
     * A display surrogate to enhance model readability.
     * @param alias the alias
     */
    public void setLabel(String alias) {
        
    }
    
    public ServiceName getDescriptor() {
        return getServiceType().getServiceDescriptor();
    }
    
    @Override
    public String getName() {
    	return getDescriptor().getName();
    }
    @Override
    public String toString() {
    	// Descriptor name and id are joined with no separator, so the name "MDLNAV" and id 7 give
    	// "MDLNAV7".
    	return getName()+getId();
    }
    
    public Integer getId() {
        return id;
    }
    
    /**
     * Sets instance counter current count to 0
     */
    public static void resetInstanceCount() {
        // The next visitor constructed after this receives id 1.
        instanceCount = 0;
    }
    
    /**
     * Sets instance unique ID
     * @param id instance identifier
     */
    private void setId(Integer id) {
        this.id = id;
    }

	/**
	 * 
	 * Serialize the underlying model. To do this we formulate a string with
	 * fields delimited by "@". By convention the first field is the
	 * {@link ResultVisitor} identifier, a numeric value unique to the instance
	 * of ResultVisitor. The second field is the enum description of the {@link ServiceType}
	 * associated with this visitor. Finally, the following fields
	 * hold the information that is passed to the underlying visitor implementation,
	 * for instance - a Collection of {@link com.ib.jolt.ref.contract.ContractID}
	 * @return Serialized representation
	 */
    public String serialize() {
        StringBuilder sb = new StringBuilder();
        
        /*
         * append the specific instance id
         */
        sb.append(id+"@"+getServiceType());
        /*
         * serialize the enabled flag
         */
        if (enabled) {
        	// The flag is written only when true, as ",true" after the type, for example
        	// "7@MDL_PRICING,true". deserialize reads a missing flag as false.
        	sb.append(",").append(enabled);
        }
        /*
         * visitors providing underlying contracts
         */
        if (this instanceof ConidProvider) {
        	/*
        	 * underlying collection follows result visitor id
        	 */
            sb.append("@");
            // When present, this field comes straight after the id/type field, with each conid
            // followed by a comma.
            Iterator iterator = ((ConidProvider)this).getUnderlyings().iterator();
            while (iterator.hasNext()) {
                ContractID cid = (ContractID) iterator.next();
                sb.append(cid+",");
            }
        }
        /*
         * now serialize the fields which are specific to the service type
         */
        switch (getServiceType()) {
        case MODEL_NAV:
            sb.append("@");
            ModelNavVisitor mnv = (ModelNavVisitor)this;
            for (ContractID cid : mnv.getConids()) {
                sb.append(cid+",");
            }
            break;
        case IMPLIED_VOL:
        	ImpliedVolVisitor ivv = (ImpliedVolVisitor)this;
        	sb.append("@").append(ivv.getConid());
        	break;            	
        case MDL_PRICING:
        	ModelPricingVisitor mpv = (ModelPricingVisitor)this; 
        	sb.append("@").append(mpv.getConid());
        	// Only the presence of a block is recorded, as a literal "block" field. The block's
        	// contents are not written.
        	if (mpv.getBlock()!=null) {
        		sb.append("@block");
        	}
        	break;
        case RISK_FEED_MDL_PRICING:
            JalvaTraPricingVisitor rfv = (JalvaTraPricingVisitor)this; 
            sb.append("@").append(rfv.getConid());
            break;
            
        case VOL_CURVES:
        	/*
        	 * a volatility node appends its values as '@' delimited fields
        	 */
            if (((VolCurvesVisitor)this).hasNode()) {
                VolNodeVisitor miv = (VolNodeVisitor)this;
                // The order volatility, price, time must match toks[3], toks[4] and toks[5] in
                // deserialize.
                sb.append("@").append(miv.getVolatility());
                sb.append("@").append(miv.getUnderlyingPrice());
                sb.append("@").append(miv.getTimeMillis());
            }
            break;
           	
        case BASKET_PRICE:
            BasketPriceVisitor bpv = (BasketPriceVisitor)this;
            sb.append("@");
            // deserialize splits on "@" and ",", so a serialized notifier must contain neither.
            for (PriceNotifierIf pni : bpv.getPriceNotifiers()) {
                sb.append(PriceNotifierSerializer.serialize(pni)).append(",");
            }
            break;
        default:
        	break;
        }
        return sb.toString();
    }
    /**
     * Formulate a (fully realized) Result Visitor from a String representation
     * @param str serialized representation
     * @return Result Visitor
     * @throws ParseException
     */
    public static ResultVisitor deserialize(String str) throws ParseException {    
        ResultVisitor rv = null;

        try {
	        // String.split drops trailing empty fields, so "3@CALCULATOR@" yields two tokens.
	        String[] toks = str.split("@");
	        Integer id = Integer.parseInt(toks[0]);
	        boolean enabled=false;
	        /*
	         * find enabled flag
	         */
	        String[] toks2=toks[1].split(",");
	        // Exactly two comma parts means a flag is present. "12@MODEL_NAV,true" gives
	        // ["MODEL_NAV","true"]; otherwise the whole token must be an enum name.
	        ServiceType st = (toks2.length==2) ?
	        		ServiceType.valueOf(toks2[0]):ServiceType.valueOf(toks[1]);
	        if (toks2.length==2) {
	        	// Anything other than "true", ignoring case, parses as false.
	        	enabled = Boolean.parseBoolean(toks2[1]);
	        }
	        /*
	         * create a new ResultVisitor from the string representation.
	         */
	        switch (st) {
	        case MODEL_NAV:
	        	rv = new ModelNavVisitor(parseConids(toks[2]));
	        	break;
	        case IMPLIED_VOL:
	        	rv = new ImpliedVolVisitor(ContractID.valueOf(toks[2]));
	        	break;
	        case MDL_PRICING:
	        	rv = (toks.length>=4) ? 
	        			new ModelPricingVisitor(ContractID.valueOf(toks[2]), new Object()) :
	        			new ModelPricingVisitor(ContractID.valueOf(toks[2]));
	        	break;
	        case RISK_FEED_MDL_PRICING:
	        	rv = new JalvaTraPricingVisitor(ContractID.valueOf(toks[2]));
	        	break;
	        case VOL_CURVES:
	        	/*
	        	 * a serialized volatility node has six fields:
	        	 * id@type@conid@volatility@underlyingPrice@timeMillis
	        	 */
	        	if (toks.length>=6) {
	        		// This field may be a comma-terminated list; only the first conid is used.
	        		String[] voltoks = toks[2].split(",");
        			ContractID cid = ContractID.valueOf(voltoks[0]);
        			double volatility = Double.parseDouble(toks[3]);
        			double underlyingPrice = Double.parseDouble(toks[4]);
	        		rv = new VolNodeVisitor(cid, volatility, underlyingPrice, Long.parseLong(toks[5]));
	        	} else if (toks.length>=3) {
	        		rv = new VolCurvesVisitor(parseConids(toks[2]));
	        	} else {
	        		rv = new VolCurvesVisitor();
	        	}
	        	break;
	        case CALCULATOR:
	        	rv = new CalculatorVisitor();
	        	break;
	        case CALC_PARM:
	        	rv = new CalcParmVisitor();
	        	break;
	        case MA_MDL_PRICING:
	        	rv = (toks.length>=3) ? 
	        			new MaModelPricingVisitor(parseConids(toks[2])) : new MaModelPricingVisitor();
	        	break;
	        case AGG_PRICING:
	        	rv = new AggPricingVisitor(parseConids(toks[2]));
	        	break;
	        case BASKET_PRICE:
	        	List<PriceNotifierIf> toksList = new LinkedList<PriceNotifierIf>();
	            String[] btoks = toks[2].split(",");
                for (String btok : btoks) {
                    toksList.add(PriceNotifierSerializer.deserialize(btok));
                }
                rv = new BasketPriceVisitor(toksList.toArray(new PriceNotifierIf[toksList.size()]));
	        	break;
	        // Any other type leaves rv null, and the method returns null without an error.
	        default:
	        	break;
	        }
	        /*
	         * if result visitor was successfully instantiated
	         */
	        if (rv!=null) {
	        	/*
	        	 * set the specific identifier
	        	 */
	        	rv.setId(id);
	        	// The restored id overrides the id from the constructor, so equals and hashCode
	        	// match the serialized instance. The counter value the constructor took is not
	        	// given back.
	        	rv.setEnabled(enabled);
	        }
        } catch (Exception e) {
        	// Any failure is rethrown as one parse exception that carries the whole input. This
        	// includes a missing token, a bad number or an unknown type name.
        	JoltParseException je = new JoltParseException(e,str);
        	throw je;
        }
        return rv;
    }
    @Override
    public int hashCode() {
        // Identity rests on the id alone, so visitors of different types with equal ids are equal.
        return id.hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof ResultVisitor) ? ((ResultVisitor)obj).id.equals(id) : 
                false;
    }
    @Override
    public int compareTo(ResultVisitor other) {
    	// With the same descriptor, visitors are ordered by id. Otherwise they are ordered by
    	// descriptor name, which groups visitors of one service together.
    	int ret = getDescriptor().equals(other.getDescriptor()) ?
    			1 : 0;
        return (ret!=0) ? id.compareTo(other.id) : 
            getDescriptor().compareTo(other.getDescriptor());
    }
    /**
     * convert a collection of comma separated conids to a collection
     * of actual ContractIDs
     * @param conids
     * @return parsed conids
     */
    private static Collection<ContractID> parseConids(String conids) {
        Collection<ContractID> rc = new LinkedList<ContractID>();
        MessageSerializer.collectConids(conids, ",", rc);
        return rc;
    }
	public static void setSharedStrings(String[] sharedStrings) {
		ResultVisitor.sharedStrings = sharedStrings;
	}
	public static String[] getSharedStrings() {
		return sharedStrings;
	}
}
