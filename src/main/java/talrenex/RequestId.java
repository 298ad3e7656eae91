package talrenex;

import java.util.Objects;

/**
 * The id of an execution request (a ticket the blotter asks the trader about): the execution it
 * stands for and the sequence number of the update that brought it. An order update with a higher
 * sequence is newer than the request.
 */
public final class RequestId {
    private final String m_execId;
    private final long m_sequence;

    public RequestId(String execId, long sequence) {
        m_execId = execId;
        m_sequence = sequence;
    }

    public String getExecId() {
        return m_execId;
    }

    public long getSequence() {
        return m_sequence;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RequestId)) {
            return false;
        }
        RequestId other = (RequestId) o;
        return m_sequence == other.m_sequence && Objects.equals(m_execId, other.m_execId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_execId, m_sequence);
    }

    @Override
    public String toString() {
        return m_execId + "#" + m_sequence;
    }
}
