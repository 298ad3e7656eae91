/*
 * Tags the owner's refresher component with the REFRESH tag when run.
 */
package feature.configure.data_holders;

import trader.common.tag.TagType;

class FirstStateTask implements Runnable
{
	final LinkPatternsPanel owner;

	FirstStateTask(LinkPatternsPanel obj)
	{
		owner = obj;
	}

	@Override
	public void run()
	{
		LinkPatternsPanel.setTag(LinkPatternsPanel.getRefresher(owner), TagType.REFRESH);
	}
}
