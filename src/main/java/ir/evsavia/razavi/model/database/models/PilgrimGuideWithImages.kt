/*
 * Pairs one PilgrimGuideMapInfo with its list of Image objects and parcels them as a single unit.
 * The entry's own fields are written first, then the image count, then each image.
 * createFromParcel reads them back in that order, using the count to know how many images to
 * decode.
 */
package ir.evsavia.razavi.model.database.models

import android.os.Parcel
import android.os.Parcelable

data class PilgrimGuideWithImages(
    var pilgrimGuideMapInfo: PilgrimGuideMapInfo,
    var images: List<Image>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flags of 0 are passed down, so nested writes use default behaviour.
        pilgrimGuideMapInfo.writeToParcel(parcel, 0)
        parcel.writeInt(images.size)
        for (image in images)
            image.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PilgrimGuideWithImages> {
        override fun createFromParcel(parcel: Parcel): PilgrimGuideWithImages {
            val pilgrimGuideMapInfo = PilgrimGuideMapInfo.CREATOR.createFromParcel(parcel)
            val imagesSize = parcel.readInt()
            val images = ArrayList<Image>(imagesSize)
            // With a count of 0 the range 1..0 is empty and no images are read; with a count of 3,
            // exactly three are read.
            for (i in 1..imagesSize)
                images.add(Image.CREATOR.createFromParcel(parcel))

            return PilgrimGuideWithImages(
                pilgrimGuideMapInfo = pilgrimGuideMapInfo,
                images = images
            )
        }

        override fun newArray(size: Int): Array<PilgrimGuideWithImages?> {
            return arrayOfNulls(size)
        }
    }
}
