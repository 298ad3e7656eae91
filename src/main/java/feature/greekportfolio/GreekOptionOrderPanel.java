/*
 * Builds a Swing order-entry panel for single option orders. initFields fills the expiry,
 * put/call, limit price and quantity combo boxes from the loaded option chain when there is one,
 * or leaves them empty otherwise, and registers each one as a row through initRow. buildOrder
 * turns the current selections into at most one BatchDefinition, replacing the base panel's
 * orders. validateEdit checks typed combo text, using parseExpiry for expiries. The quantity row
 * index stored by initFields is read later by applyState.
 */
package feature.greekportfolio;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.Constants;
import jalrorio.FieldRow;
import jalrorio.OptionChainFilter;
import jalrorio.OrderEntryPanel;
import jalrorio.OrderFlow;

import jfix.SecurityType;

import elrelin.BatchDefinition;

import veldaren.spinner.ValueSpinner;

import jutils.CalendarWrapper;
import jutils.AccountNumberParser;
import jutils.Log;

import trader.common.PnLCalculations;
import trader.common.tag.TagType;

/** 
 * The option order panel 
 *  
 */
public class GreekOptionOrderPanel extends OrderEntryPanel {
	@Override
	public GreekOrderParameters getParameters() {
		return (GreekOrderParameters) super.getParameters();
	}

	/**
	 * Create option order panel
	 * @param parameters
	 */
	public GreekOptionOrderPanel(OrderFlow flow, GreekOrderParameters parameters) {
		super(flow, parameters);
	}
	
	@Override
	protected void initFields() {
		// Data availability starts from whether the model has a selection; the panel is not ready
		// until later state changes.
		setDataAvailable(getModel().getSelection() != null);
		setReady(false);
		
		if (hasChain()) {
			setDefaultSecurityType(SecurityType.OPTION);
			this.setFilter(OptionChainFilter.create(getModel().getSelection(), getParameters().getFilterSettings()));
			// The chain is loaded for the underlying with every other criterion empty, and data
			// counts as available only if expirations came back.
			this.getChainModel().load(getUnderlyingSymbol(), "", "", "", "", "", "", "");

			setDataAvailable(this.getChainModel().getExpirations() != null);
		}
		
		// Without a chain the boxes are still created empty, so the rows added below always have a
		// component.
		if (hasChain()) {
			setExpiryBox(new JComboBox(this.getChainModel().getExpirations()));
			setChainLoaded(true);
			setPutCallBox(new JComboBox(this.getChainModel().getValues(Constants.LABELS[6])));
			setLimitPriceBox(new JComboBox(this.getChainModel().getValues(Constants.LABELS[5])));
		}
		else {
			setExpiryBox(new JComboBox());
			setPutCallBox(new JComboBox());
			setLimitPriceBox(new JComboBox());
		}
		
		this.initLayout();
		
		if (hasDateField()) {
			JComboBox dte;
			
			if (hasChain()) {
				dte = new JComboBox(this.getChainModel().getValues(Constants.LABELS[11]));
			}
			else {
				dte = new JComboBox();
			}
			
			// The optional date row takes the next index before the expiry row, so every later row
			// index shifts by one when it is present.
			addComboRow(Constants.LABELS[11], nextIndex(), dte);
		}
			
		addField(Constants.LABELS[4], nextIndex(), getExpiryBox(), true);
		addField(Constants.LABELS[6], nextIndex(), getPutCallBox(), false);
		addField(Constants.LABELS[5], nextIndex(), getLimitPriceBox(), true);
		setChoiceBox(new JComboBox(OptionChainFilter.DEFAULT_CHOICES));
		setSpinner(new ValueSpinner());
		
		if (hasChain()) {
			setQuantityBox(new JComboBox(this.getChainModel().getValues(Constants.LABELS[9])));
		}
		else {
			setQuantityBox(new JComboBox());
		}
		
		componentIndex = nextIndex();	//row index reused by applyState
		initRow(Constants.LABELS[9], componentIndex, getQuantityBox(), true);
		initRow(Constants.LABELS[1], nextIndex(), getSpinner(), true);
		initRow(Constants.LABELS[0], nextIndex(), getChoiceBox(), false);
	}
	
	@Override
	protected void applyState(int applyState) {
		super.applyState(applyState);
		// Whatever state the base class applied, the quantity row recorded in initFields is
		// switched back on afterwards.
		setRowState(true, componentIndex);
	}
	
	//returns "" for the placeholder, null for an item of the list, else the edited text
	private String resolveItem(Object item, JComboBox b) {
		if (TagType.NOT_SELECTED.getText().equals(item)) {
			return "";
		}
		
		for (int i = 0; i < b.getItemCount(); i++) {
			Object o = b.getItemAt(i);
			
			if (o.equals(item)) {
				return null;
			}
		}
		
		return item.toString();
	}

	@Override
	public OptionChainFilter buildOrder() {
		OptionChainFilter orders = super.buildOrder();
		
		Object optionActionItem = getQuantityBox().getSelectedItem();
		String optionAction = resolveItem(optionActionItem, getQuantityBox());
		Object limitPriceO = getLimitPriceBox().getSelectedItem();
		String expirationItem = (String) getExpiryBox().getSelectedItem();
		String expiration = resolveItem(expirationItem, getExpiryBox());
		
		String limitPrice = resolveItem(limitPriceO, getLimitPriceBox());
					
		double limit;

		//only list selections: keep the orders of the base panel
		if (optionAction == null && expiration == null && limitPrice == null)
			return orders;
		
		// Reached once any of the three boxes holds the placeholder or typed text, so the base
		// orders are dropped.
		orders.clear();
		
		// A null result means the price was picked from the list, so the selected item is cast to
		// Double; typed text that fails to parse becomes Double.MAX_VALUE and is left for
		// PnLCalculations.isValid to judge.
		if (limitPrice == null) {
			limit = ((Double)limitPriceO);
		}
		else {
			try {
				limit = Double.valueOf(limitPrice);
			}
			catch (Exception e) {
				limit = Double.MAX_VALUE;
			}
		}
		
		// The quantity selection is parsed with AccountNumberParser; a result of Integer.MAX_VALUE
		// skips order creation.
		int accountid = AccountNumberParser.toInt((String) optionActionItem);
		
		boolean parseError = false;
		
		// An empty expiration means the placeholder is selected, so the cleared, empty list is
		// returned.
		if ("".equals(expiration)) {
			parseError = true;
		}
		else if (!PnLCalculations.isValid(limit)) {
			parseError = true;
		}

		if (parseError) {
			return orders;
		}
		else {	//Create Order
			if (accountid != Integer.MAX_VALUE) {	
				BatchDefinition definition = new BatchDefinition();
				definition.setAccount(getParameters().getAccount().getName());
				definition.setLimitPrice(limit);
				definition.setSecurityType(SecurityType.OPTION);
				definition.setQuantity((String) optionActionItem);
				definition.setCurrency("USD");
				// The raw expiry text must be in "month day year" form; if parseExpiry rejects it,
				// no order is added.
				String tmpExpiration = parseExpiry(expirationItem);
				
				if (tmpExpiration == null) {
					return orders;
				}
				else {
					definition.setExpiry(tmpExpiration);
				}
				
				// PUT is encoded as '0'; any other selection, the placeholder included, becomes
				// '1'.
				char putOrCall = ((getPutCallBox().getSelectedItem().equals("PUT") ? '0' : '1'));
				definition.setPutCall(putOrCall);
				definition.setDescription(definition.buildDescription());
				orders.add(definition);
			}
		}
		
		return orders;
	}

	private int componentIndex;
	
	protected void addField(String label, int entryType, JComponent value, boolean subscribeEnabled) {
		initRow(label, entryType, value, subscribeEnabled);
	}

	@Override
	protected void initRow(String fieldName, int indexOrder, JComponent value, boolean subscribeThis) {
	    JPanel panel = new JPanel();
	    
		JLabel l = new JLabel(fieldName);

		//empty label placed under the field
		JLabel toolTipLabel = new JLabel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		l.setAlignmentX(Component.LEFT_ALIGNMENT);
		value.setAlignmentX(Component.LEFT_ALIGNMENT);
	 	JComponent v2  =  value;
		// Every field gets a fixed width of 90 pixels and keeps its own preferred height; the
		// label under it is held to the same size.
		Dimension d = new Dimension(90, v2.getPreferredSize().height);
		v2.setPreferredSize(d);
		toolTipLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		toolTipLabel.setPreferredSize(d);
		toolTipLabel.setMaximumSize(d);
		
		panel.add(l);
		panel.add(v2);
		panel.add(toolTipLabel);
		add(panel);
		
	     {
	    	 // Stores the row at the given index, so getRows() must already have room for every
	    	 // index handed out by nextIndex().
	    	 getRows()[indexOrder] = new FieldRow(this, l, v2, toolTipLabel, subscribeThis);
		}
				    
		// Every field starts disabled.
		v2.setEnabled(false);
	    
		// The spinner row starts at 1.0; combo boxes get the placeholder appended after any chain
		// values and selected, which makes buildOrder and resolveItem see the placeholder until
		// the user chooses.
		if (fieldName.equals(Constants.LABELS[1]) && v2 instanceof ValueSpinner) {
	        ((ValueSpinner)v2).setValue(1.0);
		}
		else {
			if (v2 instanceof JComboBox) {
				((JComboBox)v2).addItem(TagType.NOT_SELECTED.getText());
				((JComboBox)v2).setSelectedItem(TagType.NOT_SELECTED.getText());
			}
		}

	}

	/**
	 * Convert an expiry of the form "month day year" to YYYYMMDD.
	 * The day may have one or two digits, the year may have one leading non-digit character.
	 * @param date
	 * @return date (YYYYMMDD) or null if one or more conversions not done
	 */
	public static String parseExpiry(String date) {
		// Only single spaces separate parts, so a double space yields an empty part and the part
		// count no longer matches.
		String[] parts = date.split(" ");
		
		if (parts.length != 3) {
			return null;
		}
		
		// With one leading non-digit, such as an apostrophe, the year keeps only the two digits
		// after it.
		String year = isDigit(parts[2].charAt(0)) ? parts[2] : parts[2].substring(1);
		
		if (year.length() != 2 || !isDigit(year.charAt(0)) || !isDigit(year.charAt(1))) {
			return null;
		}
		
		String dayText;
		
		if (parts[1].length() == 2 && isDigit(parts[1].charAt(0)) && isDigit(parts[1].charAt(1))) {	//2 digit date
			dayText = parts[1];
		}
		else {
			if (parts[1].length() != 1 || !isDigit(parts[1].charAt(0))) {
				return null;
			}
			
			// A one-digit day is zero-padded, so "5" becomes "05" and the result keeps its fixed
			// length.
			dayText = "0" + parts[1];
		}
			
		int day = Integer.parseInt(dayText);
		
		// The day is only checked against 31, not against the month, and 0 passes.
		if (day > 31) {
			return null;	
		}
		
		int month = 0;
		
		// Month names are matched against Log.MONTHS, ignoring case; a match at index 2 gives
		// month 3.
		for (int i = 0; i < Log.MONTHS.length; i++) {
			if ( Log.MONTHS[i].equalsIgnoreCase(parts[0]) ) {
				month = i + 1;
				break;
			}
		}
		
		if (month == 0) {
			return null;	//conversion failed
		}
		
		String monthName = CalendarWrapper.formatMonth(month);
		
		// The century is always taken as 20, so year "25" becomes "2025".
		return "20" + year + monthName + dayText;
	}

	private static boolean isDigit(char ch) {
		// Accepts only the ASCII digits '0' through '9'.
		return (ch < '0' || ch > '9') ? false : true;
	}
	
	protected boolean validateEdit(String fieldName, JComboBox box, ActionEvent e) 
	{
		// Only typed edits are checked; selections from the list and other actions fall through
		// and are accepted.
		if (e.getActionCommand().equals("comboBoxEdited"))
   		{
			Object field = box.getSelectedItem();
   			
			//the placeholder item is always accepted
			if (TagType.NOT_SELECTED.getText().equals(field)) {
				return true;
			}
			if (fieldName.equals(Constants.LABELS[expiryLabelIndex()])) {
				// The typed expiry is uppercased and written back to the box before parsing.
				field = ((String) field).toUpperCase();
				box.setSelectedItem(field);
				String expity = parseExpiry((String)field);
				
				if (expity == null) {
	       			Log.showError(this, TagType.INVALID_EXPIRY.getText());
	       			box.requestFocus();
	    			return false;
				}
				
				String minDs = getParameters().getContractInfo().getMinExpiry();
				//without a minimum expiry the edit is rejected
				int dateDiff = minDs != null ? expity.compareTo(parseExpiry(minDs)) : -1;
				
				if (dateDiff < 0) {
	       			Log.showError(this, TagType.EXPIRY_TOO_EARLY.getText());
	       			box.requestFocus();
	    			return false;
				}
			}
			else if (fieldName.equals(Constants.LABELS[5]) ) {
				boolean parseError = false;
				// Items from the list are already Float and skip parsing; typed text must parse as
				// a float.
				if (field instanceof Float) {
					return true;
				}
					
		        try {
		        	Float.parseFloat((String) field);
		        }
	        	catch (Exception ee) {
	        		parseError = true;
	        	}

	        	if (parseError) {
	       			Log.showError(this, TagType.INVALID_PRICE.getText());
	       			box.requestFocus();
	    			return false;
	        	}
	        	return true;
	        }
			else 
			if (fieldName.equals(Constants.LABELS[9])) {
				//Quantity combo box
				if ( field instanceof Integer) {
					return true;
				}
					boolean parseError = false;
		            try {
		                Integer.parseInt((String) field);
		            } 
		            catch (Exception n) {
		       			parseError = true;
		        	}
					
		        	if (parseError) {
		       			Log.showError(this, TagType.INVALID_QUANTITY.getText());
		       			box.requestFocus();
		    			return false;
		        	}
		        	return true;
			} 
		}
		
		return true;	
	}
	
    /**
     * Keeps the panel from growing past its preferred size.
     */
    @Override
    public Dimension getMaximumSize() {
        return this.getPreferredSize();
    }

}
