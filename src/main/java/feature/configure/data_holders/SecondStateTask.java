/*
 * Tags the owner's updater component with the UPDATE tag when run.
 */
package feature.configure.data_holders;

import trader.common.tag.TagType;

class SecondStateTask implements Runnable
{
	final LinkPatternsPanel owner;

	SecondStateTask(LinkPatternsPanel obj)
	{
		owner = obj;
	}

	@Override
	public void run()
	{
		LinkPatternsPanel.setTag(LinkPatternsPanel.getUpdater(owner), TagType.UPDATE);
	}
}
