/*
 * Edits the target map of the model picked on the portfolio page, using an instruction string
 * typed as input. The window and its first selected AccountSpec are found in the same way the
 * watchdog hotkey finds them, and that spec must be a model. Instructions are applied to a copy of
 * the model's targets. The copy replaces the model's map and the model manager saves only after
 * every token parses, so one bad token leaves the stored targets untouched.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import jclient.ClientApp;

import jcolumn.portfolio.TargetValue;

import jfa.models.Model;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionUtil;

import jutils.DataUtil;

import trader.tab.TabEvent;

class ModelTargetAction extends PrivateHotkeyAction {
	ModelTargetAction(String alias) {
		super(alias);
	}
	
	@Override public void takeAction(ClientApp app, Component comp) {
		String input = getInput();
		if (!DataUtil.isBlank(input)) {
			SelectionUtil info = HotkeyAction.createSelectionInfo3((Object) comp);
			if (info.getFrame() == null) {
				info.setFrame(HotkeyAction.findAncestor(JFrame.class, comp));
			}
			
			AccountSpec portfolio = null;
			Object window2 = info.getFrame();
			if (window2 instanceof TabEvent) {
				// Selections are read through the content panel's selection provider, not the
				// active tab's.
				SelectionItem[] items = ((TabEvent) window2).getContentPanel().getSelectionProvider().getSelectedItems();
				for (SelectionItem lastItem : items) {
					if (lastItem.getAccountSpec() != null) {
						portfolio = lastItem.getAccountSpec();
						break;
					}
				}
			}
			
			if(portfolio == null) { 
				getLog().print("select model in portfolio page");
				return;
			}

			// An account that is not a model has no target map to edit, so it gets the same hint
			// as having no selection.
			if (!portfolio.isModel()) {
				getLog().print("select model in portfolio page");
				return;
			}
			
			Model model = getApp().getModelManager().getModels().find(portfolio.getModelName());
			
			if(model != null) {
				Map<String, TargetValue> targets = model.getTargets();
				// The copy keeps every edit away from the live model until setTargets below.
				targets = new HashMap<String, TargetValue>(targets);

				// StringTokenizer treats each character of the delimiter string as a separator, so
				// both backslash and pipe split tokens, and no empty tokens are ever returned. The
				// blank check therefore only catches tokens that are all whitespace.
				StringTokenizer tokenizer = new StringTokenizer(input, "\\|");
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					if (DataUtil.isBlank(token)) {
						getLog().print("Enter instruction as: +conid=targetValue|-conid|...");
						getLog().print("+ = set (add or replace); - = remove");
						return;
					}
					
					switch (token.charAt(0)) {
					case '+':
						// Example: "+265598=0.5|-8314" sets key 265598 to TargetValue.parse("0.5")
						// and then removes key 8314. "+265598=1=2" splits into three parts and
						// "+265598=" into one, so both are rejected.
						String[] parts = token.substring(1).split("=");
						
						if (parts.length != 2) {
							getLog().print("Enter instruction as: +conid=targetValue|-conid|/conid=targetValue");
							getLog().print("+ = add; - = remove and / replace");
							return;
						}
						
						TargetValue targetValue = TargetValue.parse(parts[1]);
						getLog().print(String.format("Set %s to %s", parts[0], targetValue));
						targets.put(parts[0], targetValue);
						break;
					case '-':
						String toRemove = token.substring(1);
						getLog().print("Remove target " + toRemove);
						targets.remove(toRemove);
						break;
					// Any other leading character aborts the whole instruction before saving.
					default:
						getLog().print("Enter instruction as: +conid=targetValue|-conid|/conid=targetValue");
						getLog().print("+ = add; - = remove and / replace");
						return;
					}
				}
				
				model.setTargets(targets);
				getApp().getModelManager().save();
			} else {
				getLog().print("Please save model target in rebalance page");
			}
		} else {
			getLog().print("Enter instruction as: +conid=targetValue|-conid|/conid=targetValue");
			getLog().print("+ = add; - = remove and / replace");
		}
	}
}
