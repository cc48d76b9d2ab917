/*
 * Gson fills status, msg and data from the server's answer, and the Parcelable part lets the
 * result pass between Android components with those same three fields.
 */
package ir.evsavia.razavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** The answer to a submitted tournament (quiz) sheet: status (200 = accepted), a message and the score. */
public class RegisterTournomentResponse implements Parcelable {

    @SerializedName("status")
    private int status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private RegisterTournomentResponseData data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public RegisterTournomentResponseData getData() {
        return data;
    }

    public static final Creator<RegisterTournomentResponse> CREATOR = new Creator<RegisterTournomentResponse>() {
        @Override
        public RegisterTournomentResponse createFromParcel(Parcel in) {
            return new RegisterTournomentResponse(in);
        }

        @Override
        public RegisterTournomentResponse[] newArray(int size) {
            return new RegisterTournomentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (status, msg, data) must match the read order in the Parcel
        // constructor.
        dest.writeInt(status);
        dest.writeString(msg);
        // writeParcelable also records the class of the nested data, so a null data is written and
        // read back as null.
        dest.writeParcelable(data, flags);
    }

    protected RegisterTournomentResponse(Parcel in) {
        status = in.readInt();
        msg = in.readString();
        // The class loader of the data class lets the Parcel find RegisterTournomentResponseData
        // when it is unparcelled in another context.
        data = in.readParcelable(RegisterTournomentResponseData.class.getClassLoader());
    }
}
