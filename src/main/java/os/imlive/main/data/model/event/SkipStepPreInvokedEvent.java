/*
 * EventBus signal that the blind-date host skipped to the previous step, so the step indicator redraws.
 */
package os.imlive.main.data.model.event;

public class SkipStepPreInvokedEvent {
}
