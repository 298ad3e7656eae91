/*
 * Walks a message body field by field and builds one AccountOrderState per account, keyed by
 * AccountSpec. Tag 1 opens a new account and tag 6008 selects the contract id that later flag,
 * exercise and value fields apply to. Per-contract fields must therefore come after their account
 * and their 6008 field; fields out of that order are logged and dropped. Tag 6928 opens the
 * default account only when no account was read before it, and tag 6529 sets the message-level
 * conId.
 */
package jfix;

import feature.optionexercise.instruction.OptionExerciseInstruction;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jutils.Log;

public class ConIdAccountLoader extends FixMessageBase  {
	/**
	 * Stays 0 when no 6529 field is read before parsing ends.
	 */
	private int conId;	
	/**
	 * Filled only by the constructor; being a HashMap, its accounts come back in no fixed order.
	 */
	private final Map<AccountSpec, AccountOrderState> accountStates;
	
	public int getConId() {
		return conId;
	}
	
	/**
	 * Returns the map's live key view, not a copy.
	 */
	public Set<AccountSpec> getAccountSpecs() {
		return accountStates.keySet();
	}

	public AccountOrderState getAccountState(AccountSpec key) {
		return accountStates.get(key);
	}

	public ConIdAccountLoader(SessionFixMessage fixMessage) {	
		accountStates = new HashMap<AccountSpec, AccountOrderState>();
		
		try {

			// -1 means no contract id has been read for the current account yet; the per-contract
			// cases check for it.
			int currentConId = -1;
			AccountSpec currentAcct = null;
			AccountOrderState currentState = null;
			for (FixFieldIterator iter = new FixFieldIterator(fixMessage.getBody());  iter.hasNext();) {
				FixField curField = iter.next();
				
				switch (curField.getTag()) {
					case 6529:
						conId = curField.getInt();
						break;
					case 1:
						String account = curField.getValue();
						currentAcct=new AccountSpec(account);

						currentState = new AccountOrderState();						
						accountStates.put(currentAcct, currentState);
						// Resetting here keeps the previous account's contract id from being
						// applied to fields of the new account.
						currentConId = -1;
						break;
					case 6928:
						curField.getInt();
						// no account read so far: entries go to the default account
						if(currentAcct == null) {
							currentAcct=AccountSpec.DEFAULT;

							currentState = new AccountOrderState();						
							accountStates.put(currentAcct, currentState);
							currentConId = -1;
						}
						break;
					case 6008:
						currentConId = curField.getInt();
						break;
					case 8011:
						if(currentState != null && currentConId != -1){
							// Only a value of 1 sets the primary flag; any other value leaves the
							// state as it is.
							if(curField.getInt() == 1) {
								currentState.setPrimaryFlag(currentConId);
							}
						} else {
							Log.log("No account or no conid read yet:" + currentState + " conid:" + currentConId);
						}
						break;
					case 8049:
						if(currentState != null && currentConId != -1){
							// As with tag 8011, only a value of 1 sets the flag.
							if(curField.getInt() == 1) {
								currentState.setSecondaryFlag(currentConId);
							}
						} else {
							Log.log("No account or no conid read yet:" + currentState + " conid:" + currentConId);
						}
						break;
					case 8010:
						if(currentState != null && currentConId != -1){
							currentState.setEarlyExerciseRestricted(currentConId, curField.getBoolean());
						} else {
							Log.log("No account or no conid read yet:" + currentState + " conid:" + currentConId);
						}
						break;
					
					case 6809:
						// an empty value means no suggestion
						int suggestion = (Log.isEmpty(curField.getValue())) ? Integer.MAX_VALUE : curField.getInt();
						OptionExerciseInstruction instruction = OptionExerciseInstruction.resolveSuggestion(suggestion);
												
						if(currentState != null
								&& currentConId != -1
								){										
							currentState.setExerciseInstruction(currentConId, instruction);
							
							// Besides the instruction set above, some suggestions also mark the
							// contract as early-exercise restricted.
							if(OptionExerciseInstruction.earlyAutoExerciseRestricted(suggestion)) {
								currentState.setEarlyExerciseRestricted(currentConId, true);
							}
						} else {
		
							Log.log("No account or no conid read yet:" + currentState + " conid:" + currentConId);
						}
						
						break;
					
					case 6992:
						// An empty value counts as 0, and 0 is never stored; unlike the cases
						// above only an account is required, so a value read before any 6008 field
						// is stored under -1.
						int suggestion1 = (Log.isEmpty(curField.getValue())) ? 0 : curField.getInt();
						
						if(currentState != null){										
							if(suggestion1 != 0) {
								currentState.setIntValue(currentConId, suggestion1);
							}
						} else {
							Log.log("No account or no conid read yet:" + currentState + " conid:" + currentConId);
						}
						
						break;
				}	
			}			
			
			
		} catch (Exception ex) {			
			// Any exception ends the walk; accounts and flags read before it are kept.
			Log.logException(ex);			
		}
	}
}
