/*
 * Reports whether a string holds any code point from a fixed list of Unicode ranges. It walks the
 * string by code point, so characters stored as surrogate pairs are tested whole rather than as
 * two halves.
 */
package os.imlive.main.kt;

import android.text.TextUtils;

/**
 * Emoji表情判断
 */
public class EmojiChecker {

    /**
     * 是否包含Emoji表情
     */
    public static boolean containsEmoji(String content){
        if (TextUtils.isEmpty(content)){
            return false;
        }
        // Counts code points, not chars: a string holding only U+1F600 has length 2 but len 1, and
        // offsetByCodePoints maps index 0 back to char offset 0.
        int len = content.codePointCount(0, content.length());
        for (int i = 0; i < len; i++) {
            int cp = content.codePointAt(content.offsetByCodePoints(0, i));
            if (isEmojiCodePoint(cp)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCodePoint(int cp) {
        return (cp >= 0x2600 && cp <= 0x26FF)        // 杂项符号
                || (cp >= 0x2700 && cp <= 0x27BF)    // 装饰符号
                || (cp >= 0x1F600 && cp <= 0x1F64F)  // 表情符号
                || (cp >= 0x1F300 && cp <= 0x1F5FF)  // 杂项符号集合
                || (cp >= 0x1F680 && cp <= 0x1F6FF)  // 交通和地图符号
                || (cp >= 0x1F1E0 && cp <= 0x1F1FF)  // 旗帜（国旗）
                || (cp >= 0x1F900 && cp <= 0x1F9FF)  // 补充符号和象形图
                || (cp >= 0xFE00 && cp <= 0xFE0F)  // 变体选择器
                || (cp == 0x200D);                   // 零宽连接符
    }
}
