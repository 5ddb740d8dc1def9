/*
 * EventBus signal posted by the push agent when a PK or link ends and the anchor is back to a single stream.
 */
package os.imlive.main.data.model.event;

public class BackSingleEvent {
}
