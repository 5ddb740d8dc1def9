/*
 * Base of the union-live (multi-anchor room) topics: every literal reads "<app>/ulive/<sub topic>", with the sub topic given by the subclass.
 */
package os.imlive.main.data.im.topic.ulive;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class ULiveTopic extends BaseTopic {

    public static final String MODULE = "ulive";

    @Override
    public String getModule() {
        return MODULE;
    }
}
