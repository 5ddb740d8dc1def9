/*
 * Holds one "type" string that Gson fills from the JSON key "type", and that can also be passed
 * between Android components as a Parcelable. The constructor and writeToParcel must read and
 * write that single string in the same order, or unparcelling will misread the data.
 */
package os.imlive.main.ui.js;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JsResponse implements Parcelable {

    @SerializedName("type")
    private String mType;

    public JsResponse(Parcel in) {
        mType = in.readString();
    }

    public static final Creator<JsResponse> CREATOR = new Creator<JsResponse>() {
        @Override
        public JsResponse createFromParcel(Parcel in) {
            return new JsResponse(in);
        }

        @Override
        public JsResponse[] newArray(int size) {
            return new JsResponse[size];
        }
    };

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
    }
}
