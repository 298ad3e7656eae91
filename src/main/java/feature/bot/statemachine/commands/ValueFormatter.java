/*
 * Produces the display string for an account field from PartitionValues; AccountFieldsMenu uses it
 * for fields that have no account key.
 */
package feature.bot.statemachine.commands;

import feature.partitions.PartitionValues;

abstract interface ValueFormatter
{
    public abstract String format(PartitionValues model);
}
