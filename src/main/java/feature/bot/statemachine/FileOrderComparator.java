/*
 * Orders files by ascending BotManager.computeFileRank, so quote files sort first and equal ranks
 * compare as 0.
 */
package feature.bot.statemachine;

import java.io.File;
import java.util.Comparator;

final class FileOrderComparator
    implements Comparator<File>
{
    @Override
    public int compare(File contentFile1, File contentFile2)
    {
        int rank1 = BotManager.computeFileRank(contentFile1);
        int rank2 = BotManager.computeFileRank(contentFile2);

        return rank1 > rank2 ? 1 : rank1 == rank2 ? 0 : -1;
    }
}
