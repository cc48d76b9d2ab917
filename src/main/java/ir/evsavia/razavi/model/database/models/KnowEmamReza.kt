/*
 * Holds one KnowEmamReza entry with a title, full and short content and an optional category id,
 * and makes it Parcelable for passing between Android components. Reading and writing share one
 * fixed field order.
 */
package ir.evsavia.razavi.model.database.models

import android.os.Parcel
import android.os.Parcelable

data class KnowEmamReza(
    var id: Long = 0,
    var title:String?=null,
    var content:String?=null,
    var shortContent:String?=null,
    var knowEmamRezaCatId:Long?=null,
    var active:Boolean=true,
    var time:Long = 0
) : Parcelable
{
    // Reads the three strings as title, content and shortContent, and the int flag before the
    // category id decides whether a long follows.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong()
    )
    // Writes in the same order the constructor reads, and active goes out as 1 or 0 because a
    // parcel has no boolean slot here.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(shortContent)
        if(knowEmamRezaCatId!=null) {
            parcel.writeInt(1)
            parcel.writeLong(knowEmamRezaCatId!!)
        }
        else{
            parcel.writeInt(0)
        }
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeLong(time)
    }

    override fun describeContents():Int{
        return 0
    }
    companion object CREATOR : Parcelable.Creator<KnowEmamReza> {
        override fun createFromParcel(parcel: Parcel): KnowEmamReza {
            return KnowEmamReza(parcel)
        }

        override fun newArray(size: Int): Array<KnowEmamReza?> {
            return arrayOfNulls(size)
        }
    }
}
