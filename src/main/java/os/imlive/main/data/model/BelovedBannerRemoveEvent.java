/*
 * EventBus signal that the voice-date banner hid itself, so the recommend list drops its banner
 * row.
 */
package os.imlive.main.data.model;

public class BelovedBannerRemoveEvent {
}
