// Stand-in for Tencent RAFT standard interfaces (not served here): only the members this app calls.
package com.tencent.raft.standard.net;

/** HTTP access used by the SDK to ask its configuration server. */
public interface IRNetwork {
}
