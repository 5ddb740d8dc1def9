/*
 * Body that asks for an upload token for a file name and a path. It carries a fileType that is the
 * name() of a FileUploadType constant.
 */
package os.imlive.main.data.http.param;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

/**
 * @des：获取图片上传凭证请求参数
 */
public class FileUploadTokenParam {
    @SerializedName("fileType")
    private String fileType;

    @SerializedName("filename")
    private String mFileName;


    /**
     * 上传路径
     */
    @SerializedName("path")
    private String mPath;

    public FileUploadTokenParam(@NotNull String fileName, @NotNull String path) {
        // The two-argument form always sends IMG.
        fileType = FileUploadType.IMG.name();

        mFileName = fileName;
        mPath = path;
    }

    public FileUploadTokenParam(@NotNull String fileName, @NotNull String path, FileUploadType fileUploadType) {
        fileType = FileUploadType.IMG.name();

        mFileName = fileName;
        mPath = path;
        // A null fileUploadType falls back to IMG, as in the two-argument constructor; otherwise
        // the constant's name() is sent.
        fileType = fileUploadType == null ? FileUploadType.IMG.name() : fileUploadType.name();
    }
}
