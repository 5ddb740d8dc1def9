/*
 * name() returns these exact spellings, including the camel-case heartbeatLine.
 */
package os.imlive.main.data.model;

public enum ReportType {
    user, chat, live, room, moment, comment, heartbeatLine
}
