package os.imlive.framework.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CommonUtilTest {

    /** A download's file name is the url's hash plus the extension of its last path segment, if it has one. */
    @Test
    public void aDownloadsFileNameTakesTheExtensionOfTheLastPathSegmentOnly() {
        String png = CommonUtil.INSTANCE.md5FileNameWithExtension("https://cdn.example.com/gift/a.png");
        assertTrue(png, png.matches("[0-9A-Fa-f]{32}\\.png"));
        String voice = CommonUtil.INSTANCE.md5FileNameWithExtension("https://cdn.example.com/voice/abc");
        assertTrue(voice, voice.matches("[0-9A-Fa-f]{32}"));
    }
}
