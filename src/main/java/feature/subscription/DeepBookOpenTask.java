/*
 * Logs a warning and shows an alert with the owner's deep book limit and the tag's label; the
 * limit is read when the task runs, not when it is built.
 */
package feature.subscription;

import feature.messages.MessageKeys;

import jutils.Log;

import trader.common.tag.TagDescription;

class DeepBookOpenTask implements Runnable {
	final TagDescription tag;
	final DeepBookManager owner;
	
	@Override
	public void run ()
	{
		Log.warn( "User has tried to open more deep books then it is allowed to him (" + owner.getLimit() + ")" );
		MessageKeys.alert.show( "" + owner.getLimit(), tag.label() );
	}
	
	DeepBookOpenTask( DeepBookManager owner, TagDescription tag )
	{
		this.owner = owner;
		this.tag = tag;
	}
}
