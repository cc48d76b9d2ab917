/*
 * Holds one entry's texts, coordinates, display flags and optional category ids, and can be passed
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel, and
 * CREATOR.createFromParcel rebuilds the object from it. A Parcel carries no field names, so both
 * methods must handle the same fields in the same order with the same encodings. Adding, removing
 * or reordering a field means changing both methods together.
 */
package ir.evsavia.razavi.model.database.models

import android.os.Parcel
import android.os.Parcelable

data class PilgrimGuideMapInfo(
    var id: Long = 0,
    var title: String? = null,
    var content: String? = null,
    var shortContent: String? = null,
    var lat: Double = 0.0,
    var longitude: Double = 0.0,
    var mapType: Int = 0,
    var pilgrimGuideCatId: Long? = null,
    var mapCatId: Long? = null,
    var showInMap: Boolean = false,
    var showInPilgrimGuide: Boolean = false,
    var hideButtonPilgrimGuide: Boolean = false,
    var layer: String? = null,
    var fontSize: Double = 0.0,
    var active: Boolean = true,
    var phone: String? = null,
    var time: Long = 0,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(shortContent)
        parcel.writeDouble(lat)
        parcel.writeDouble(longitude)
        parcel.writeInt(mapType)
        // A null Long can't go through writeLong, so a 1/0 presence marker comes first; for null
        // only the 0 is written, and the reader must skip the long.
        if (pilgrimGuideCatId != null) {
            parcel.writeInt(1)
            parcel.writeLong(pilgrimGuideCatId!!)
        } else {
            parcel.writeInt(0)
        }
        if (mapCatId != null) {
            parcel.writeInt(1)
            parcel.writeLong(mapCatId!!)
        } else {
            parcel.writeInt(0)
        }
        // Booleans travel as ints 1 or 0; the reader takes any nonzero value as true.
        parcel.writeInt(if (showInMap) 1 else 0)
        parcel.writeInt(if (showInPilgrimGuide) 1 else 0)
        parcel.writeInt(if (hideButtonPilgrimGuide) 1 else 0)
        parcel.writeString(layer)
        parcel.writeDouble(fontSize)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(phone)
        parcel.writeLong(time)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it compiles to the static CREATOR field the Android
     * framework looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<PilgrimGuideMapInfo> {
        /**
         * Kotlin evaluates arguments left to right, so this argument list must keep the write
         * order. For example, a marker of 0 for pilgrimGuideCatId means the next int read is
         * mapCatId's marker.
         */
        override fun createFromParcel(parcel: Parcel): PilgrimGuideMapInfo {
            return PilgrimGuideMapInfo(
                id = parcel.readLong(),
                title = parcel.readString(),
                content = parcel.readString(),
                shortContent = parcel.readString(),
                lat = parcel.readDouble(),
                longitude = parcel.readDouble(),
                mapType = parcel.readInt(),
                pilgrimGuideCatId = if (parcel.readInt() != 0) parcel.readLong() else null,
                mapCatId = if (parcel.readInt() != 0) parcel.readLong() else null,
                showInMap = parcel.readInt() != 0,
                showInPilgrimGuide = parcel.readInt() != 0,
                hideButtonPilgrimGuide = parcel.readInt() != 0,
                layer = parcel.readString(),
                fontSize = parcel.readDouble(),
                active = parcel.readInt() != 0,
                phone = parcel.readString(),
                time = parcel.readLong()
            )
        }

        /**
         * The framework calls this to allocate typed arrays when it unparcels arrays of this
         * class.
         */
        override fun newArray(size: Int): Array<PilgrimGuideMapInfo?> {
            return arrayOfNulls(size)
        }
    }
}
