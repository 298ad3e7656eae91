/*
 * Newswire page content that takes its sources from the owning action's selected news sources and
 * cannot be edited.
 */
package feature.company.fundamentals.ui;

import java.util.Iterator;

import feature.rss.newswire.NewswireSource;
import belvalio.NewswirePageContent;

class OwershipInsiderTradeLog$3$1 extends NewswirePageContent {
		final InsiderTradeLogAction owner;

		OwershipInsiderTradeLog$3$1(InsiderTradeLogAction buttonAction) {
			owner = buttonAction;
		}

		@Override
		protected void initSources() {
			boolean compat = HtmlTable.isCompatMode();
			Iterator iterator = owner.sources.getSelected().iterator();
			while (iterator.hasNext()) {
				NewswireSource source = (NewswireSource) iterator.next();
				getSourceCodes().add(source.sourceCode());
				// With isCompatMode() true every selected source code is added; otherwise only the
				// first one.
				if(!compat) {
					break;
				}
			}
		}

		@Override
		public boolean isEditable() {
			return false;
		}
	}
