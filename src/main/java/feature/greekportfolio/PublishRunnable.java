package feature.greekportfolio;

import trader.common.tag.TagType;

/** Publishes the four greek series a values section collected. */
class PublishRunnable implements Runnable
{
	private final GreekValuesSection section;

	PublishRunnable(GreekValuesSection section)
	{
		this.section = section;
	}

	@Override
	public void run()
	{
		GreekValuesSection.publishSeriesOf(section, TagType.DELTA, GreekValuesSection.getDeltasOf(section));
		GreekValuesSection.publishSeriesOf(section, TagType.GAMMA, GreekValuesSection.getGammasOf(section));
		GreekValuesSection.publishSeriesOf(section, TagType.THETA, GreekValuesSection.getThetasOf(section));
		GreekValuesSection.publishSeriesOf(section, TagType.VEGA, GreekValuesSection.getVegasOf(section));
	}
}
