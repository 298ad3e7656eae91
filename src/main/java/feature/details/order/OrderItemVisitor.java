package feature.details.order;

import feature.details.common.DetailNode;
import feature.details.common.itr.ItemVisitor;
import feature.details.order.ui.MarketValueQuoter;
import feature.details.order.ui.OrderAction;

import java.util.List;

import belvalio.OrderWizardMode;

class OrderItemVisitor implements ItemVisitor {
		
		/**
		 * The target order wizard mode.
		 */
		final OrderWizardMode mode;
				
		/**
		 * A list of actions that have to be ignored.
		 */
		final List excluded;
				
		/**
		 * The panel passed to each created action.
		 */
		final MarketValueQuoter panel;
				
		/**
		 * The targeted action output list.
		 */
		final List output;
				
		final OrderWizardPanel wizard;
		
		OrderItemVisitor(OrderWizardPanel wizard, OrderWizardMode mode, List excluded, MarketValueQuoter panel, List output) {
			this.wizard = wizard;
			this.mode = mode;
			this.excluded = excluded;
			this.panel = panel;
			this.output = output;
		}
		
		/**
		 * Every visited item must be an OrderNode or the cast throws. Items without details in
		 * this mode, NONE actions and excluded actions are skipped; a null excluded list skips
		 * nothing.
		 */
		@Override
		public void accept(DetailNode data) {
			final OrderNode node = (OrderNode) data;
			if (mode.hasDetails(node)) {

				final OrderAction command = wizard.getActionFactory().createAction(node);
				if (command != OrderAction.NONE) {
					
					if (excluded == null || (!excluded.contains(command))) {

						// adjust command and output it
						command.configure(wizard.getModel().getContext(), node, panel);
						command.setEditor(OrderWizardPanel.getEditor(wizard));
						output.add(command);
					}
				}
			}			
		}
	}
