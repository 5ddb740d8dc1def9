// Stand-in for Tencent RAFT standard interfaces (not served here): only the members this app calls.
package com.tencent.raft.standard.report;

/** Where the SDK sends its usage reports. */
public interface IRReport {
}
