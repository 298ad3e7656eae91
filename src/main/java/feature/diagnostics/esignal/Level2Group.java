/*
 * Tree node with one Level2ExchangeGroup per level-2 feed type, built in the constructor;
 * refreshAll then fills each of them in turn.
 */
package feature.diagnostics.esignal;

import feature.diagnostics.CollectionNode;

import javax.swing.tree.TreeNode;

import rallero.esignal.FeedType;

import jutils.Log;

/**
 * Level 2 market data group.
 */
class Level2Group extends CollectionNode {
		/**
		 * Index-matched with exchangeNames, so entry i of one pairs with entry i of the other,
		 * e.g. STANDARD with the first name. The constructor loop is bounded by this array, so
		 * exchangeNames must be at least as long.
		 */
		private static final FeedType[] feedTypes = new FeedType[]
                {FeedType.STANDARD, FeedType.EXTENDED, FeedType.PREMIUM, FeedType.ADVANCED};

		private static final String[] exchangeNames = new String[]{
                                                                                "ARCA", "BRUT", "NYOB", "TotalView"};
		Level2Group(TreeNode parent) {
                        super(parent);
                        // Four groups are built while the flags are non-null; with null flags,
                        // only the STANDARD one is built.
                        Log[] logs = ESignalTree.getFlags();
			for (int i=0; i < feedTypes.length; i++) {
                        Level2ExchangeGroup ceg = new Level2ExchangeGroup(this, feedTypes[i],
                                                                                exchangeNames[i]);
				children.add(ceg);
                if (logs == null)
                            break;

			}
		}
		/**
		 * Casts every child to Level2ExchangeGroup, so children must come only from the
		 * constructor. Each populate call fetches fresh cache data; with null flags, only the
		 * first group is refreshed.
		 */
		public void refreshAll() {
			Level2ExchangeGroup eg;
                Log[] logs = ESignalTree.getFlags();
			for (int ii=0; ii <  children.size(); ii++) {
				eg = (Level2ExchangeGroup) children.get(ii);
				eg.populate();
                                if (logs == null)
				break;
			}
		}

    @Override
    public String toString() {
        return "Level 2 market data";
    }
}
