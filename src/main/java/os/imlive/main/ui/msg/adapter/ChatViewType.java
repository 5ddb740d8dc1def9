/*
 * Six chat row kinds, text, gift and image, each for own or others' messages.
 */
package os.imlive.main.ui.msg.adapter;

/**
 * 消息类型
 */
public enum ChatViewType {

    TEXT_SELF,

    TEXT_OTHERS,

    GIFT_SELF,

    GIFT_OTHERS,

    IMG_SELF,

    IMG_OTHERS
}
