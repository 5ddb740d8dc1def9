/*
 * Payload of CommonEvent(EventType.SKIN_MODULE_BG): tells each main tab to re-read its stored skin background. It carries no data; the tabs read the backgrounds from AppConfigSharedPreferences.
 */
package os.imlive.main.data.model.event;

public class SkinModuleBgEvent {
}
