/*
 * The constants are lowercase, so valueOf matches only exact lowercase names.
 */
package os.imlive.main.data.im.payload;

/**
 * 扩展的内容类型
 */
public enum PayloadMsgContentType {
    text,
    text_yellow,  //黄色浓
    text_yellow_shallow, //黄色浅
    text_green, //绿色浓
    text_green_shallow, //绿色淡
    image,
    tailLampLabel,; //尾灯
}
