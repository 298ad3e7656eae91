/*
 * Tags the owner's remover component with the REMOVE tag when run.
 */
package feature.configure.data_holders;

import trader.common.tag.TagType;

class ThirdStateTask implements Runnable
{
	final LinkPatternsPanel owner;

	ThirdStateTask(LinkPatternsPanel obj)
	{
		owner = obj;
	}

	@Override
	public void run()
	{
		LinkPatternsPanel.setTag(LinkPatternsPanel.getRemover(owner), TagType.REMOVE);
	}
}
