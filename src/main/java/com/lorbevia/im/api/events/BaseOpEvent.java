/*
 * Event for the outcome of an operation, adding a SUCCESS or FAIL result next to the tag.
 */
package com.lorbevia.im.api.events;

public abstract class BaseOpEvent extends BaseEvent {

    public enum Result {
        SUCCESS,
        FAIL;
    }

    private final Result result;


    public BaseOpEvent(String tag, Result result) {
        super(tag);
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}
