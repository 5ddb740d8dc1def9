/*
 * Holds one boolean read from the JSON key "correct"; it is false when the key is absent or the
 * object is built directly.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthNameInfo implements Serializable {

    @SerializedName("correct")
    boolean correct;

    public boolean getCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
