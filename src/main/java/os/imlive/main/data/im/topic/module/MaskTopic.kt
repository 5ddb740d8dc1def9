/*
 * Base for mask layer notice topics, which fixes the module to mask.
 */
package os.imlive.main.data.im.topic.module

import os.imlive.main.data.im.topic.BaseTopic

/**
 * 遮罩层通知主题
 */
abstract class MaskTopic : BaseTopic() {
    override fun getModule(): String =
        "mask"

}
