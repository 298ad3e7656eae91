package feature.tape.query;

import java.util.ArrayList;

/**
 * The event chunks of one trading day, oldest first; ChunkSelector searches them by time.
 */
public class ChunkList extends ArrayList<EventChunk> {
}
