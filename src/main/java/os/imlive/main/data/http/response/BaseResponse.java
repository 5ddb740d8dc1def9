/*
 * Gson-mapped envelope for every JSON reply. It holds a status code parsed by name into
 * ResponseCode, a message, a free-form info object and a typed data payload. These are exposed
 * both through its own getters and through the overrides the parent network base class calls. A
 * reply counts as successful only when the code is exactly S_OK.
 */
package os.imlive.main.data.http.response;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> extends me.hgj.jetpackmvvm.network.BaseResponse<T> {


    /**
     * code
     */
    @SerializedName("code")
    private ResponseCode mCode;

    /**
     * msg
     */
    @SerializedName("message")
    private String mMsg;

    /**
     * Kept as an untyped JsonObject so extra reply fields can be read without a model class.
     */
    @SerializedName("info")
    private JsonObject info;


    /**
     * data
     */
    @SerializedName("data")
    private T mData;

    public ResponseCode getCode() {
        return mCode;
    }

    public T getData() {
        return mData;
    }

    public JsonObject getInfo() {
        return info;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public boolean isSucces() {
        // Returns false when mCode is null, so an unrecognized code never counts as success.
        return mCode == ResponseCode.S_OK;
    }

    public void setCode(ResponseCode code) {
        mCode = code;
    }

    public void setData(T data) {
        mData = data;
    }

    public void setInfo(JsonObject info) {
        this.info = info;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    /**
     * Same test as isSucces, kept under a second name.
     */
    public boolean succeed()
    {
        return mCode== ResponseCode.S_OK;
    }


    @Override
    public String toString() {
        return "BaseResponse{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                ", info=" + info +
                ", mData=" + mData +
                '}';
    }

    @Override
    public int getResponseCode() {
        // Reports the enum's position, not a number sent by the server: S_OK gives 0 and F_EXPIRE
        // gives 7. Reordering ResponseCode changes these values. An unrecognized code gives -1.
        return mCode == null ? -1 : mCode.ordinal();
    }

    @NonNull
    @Override
    public String getResponseMsg() {
        return mMsg;
    }

    @Override
    public T getResponseData() {
        return mData;
    }
}
