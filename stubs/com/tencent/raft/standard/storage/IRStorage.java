// Stand-in for Tencent RAFT standard interfaces (not served here): only the members this app calls.
package com.tencent.raft.standard.storage;

/** Key/value storage used by the SDK. */
public interface IRStorage {
}
