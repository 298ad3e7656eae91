/*
 * Identifies a pending preset request as a hash-map key. Type and selector are carried for lookups
 * that scan the entries, but equality and hashing use the request id alone, so two keys with one
 * id are the same entry whatever their type or selector.
 */
package jfix;

import jfix.FixOrderPresetRequest.PresetMessageType;

class ListenerKey {
   private final String m_requestID;
   private final PresetMessageType m_type;
   private final String m_selector;

   public String getRequestId() {
      return m_requestID;
   }

   public PresetMessageType getType() {
      return m_type;
   }

   public String getSelector() {
      return m_selector;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      // Only the id feeds the hash, matching equals; a null id hashes to 31 * 1 + 0 = 31.
      int result = 1;
      result = prime * result + ((m_requestID == null) ? 0 : m_requestID.hashCode());
      return result;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj)
         return true;
      if (obj == null)
         return false;
      if (getClass() != obj.getClass())
         return false;
      ListenerKey other = (ListenerKey) obj;
      // Two null ids count as equal; type and selector are never compared here.
      if (m_requestID == null) {
         if (other.m_requestID != null)
            return false;
      } else if (!m_requestID.equals(other.m_requestID))
         return false;
      return true;
   }

   public ListenerKey(String requestID, PresetMessageType type, String selector) {
      m_requestID = requestID;
      m_type = type;
      m_selector = selector;
   }

   @Override
   public String toString() {
      return "ListenerKey [m_requestID=" + m_requestID + ", m_type=" + m_type + ", m_selector=" + m_selector + "]";
   }
}
