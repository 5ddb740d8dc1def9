/*
 * Holds static stream helpers; the private constructor throws, so the class is never instantiated.
 */
package os.imlive.main.ui.widget.hotimglibrary.utils;

import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    private FileUtils() throws InstantiationException {
        throw new InstantiationException("This utility class is not created for instantiation");
    }

    /**
     * 关闭输入流
     *
     * @param inputStream 输入流
     */
    public static void closeInputStream(InputStream inputStream){
        // Null input is ignored and a failed close is only printed, so callers never see an
        // exception.
        try {
            if (inputStream != null){
                inputStream.close();
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}
