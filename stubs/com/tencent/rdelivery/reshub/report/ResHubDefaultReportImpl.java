// Stand-in for Tencent RDelivery / ResHub (not served here): only the members this app calls.
package com.tencent.rdelivery.reshub.report;

import com.tencent.raft.standard.report.IRReport;

/** Reports go nowhere. */
public class ResHubDefaultReportImpl implements IRReport {
}
