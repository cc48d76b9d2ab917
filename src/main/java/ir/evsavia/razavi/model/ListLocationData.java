/*
 * Carries one navigation-list place from Gson parsing to other Android components through a
 * Parcel. Its fields are filled only by Gson reflection or by the Parcel constructor, since it has
 * no setters.
 */
package ir.evsavia.razavi.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A place of the shrine's navigation list: id, name and the name of its picture. */
public class ListLocationData implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;

    /**
     * Reads in the same order writeToParcel writes (id, name, image); changing one side without
     * the other would swap the fields.
     */
    protected ListLocationData(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<ListLocationData> CREATOR = new Creator<ListLocationData>() {
        @Override
        public ListLocationData createFromParcel(Parcel in) {
            return new ListLocationData(in);
        }

        @Override
        public ListLocationData[] newArray(int size) {
            return new ListLocationData[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(image);
    }
}
