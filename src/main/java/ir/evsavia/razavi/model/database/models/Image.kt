/*
 * Carries one image URL record and makes it Parcelable so it can be passed between Android
 * components. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, and CREATOR rebuilds instances through that constructor.
 */
package ir.evsavia.razavi.model.database.models

import android.os.Parcel
import android.os.Parcelable

data class Image(
        var id: Long = 0,
        var url:String?=null,
        var pilgrimGuideMapInfoId:Long?=null,
        var active:Boolean=true,
        var time:Long = 0,
) : Parcelable
{
        // A leading int flag tells whether the nullable id follows: 0 means null and no long is
        // read, so the next int is taken as active.
        constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong()
        )
        // The field order here must stay in step with the parcel constructor, because reordering
        // either side shifts and misreads every later field.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(url)
                // Writes 1 then the id, or only 0 when it is null.
                if(pilgrimGuideMapInfoId!=null) {
                        parcel.writeInt(1)
                        parcel.writeLong(pilgrimGuideMapInfoId!!)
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
        companion object CREATOR : Parcelable.Creator<Image> {
                override fun createFromParcel(parcel: Parcel): Image {
                        return Image(parcel)
                }

                override fun newArray(size: Int): Array<Image?> {
                        return arrayOfNulls(size)
                }
        }
}
