/*
 * Holds one muezzin's data and mutable flags, and replaces the generated equality with a
 * hand-written field-by-field check whose hash folds in exactly the same fields, so equal
 * instances always produce equal hashes.
 */
package ir.evsavia.razavi.view.azan.model

data class Muezzin(
    var id: Int = 0,
    var title: String = "",
    var size: String = "",
    var url: String = "",
    var selected: Boolean = false,
    var path: String = "",
    var defaultAzan: Boolean = false,
    var isPlaying: Boolean = false,
    var downloading: Boolean = false,
    var active: Boolean = true,
    var time: Long = 0,
) {

    // "active" is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so this also returns false for null.
        if (javaClass != other?.javaClass) return false

        other as Muezzin

        if (id != other.id) return false
        if (title != other.title) return false
        if (size != other.size) return false
        if (url != other.url) return false
        if (selected != other.selected) return false
        if (path != other.path) return false
        if (defaultAzan != other.defaultAzan) return false
        if (isPlaying != other.isPlaying) return false
        if (time != other.time) return false
        return downloading == other.downloading
    }

    override fun hashCode(): Int {
        // Starts from id and folds in each field with multiplier 31; since every field is var,
        // changing one alters this value for an object already stored as a hash key.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + defaultAzan.hashCode()
        result = 31 * result + isPlaying.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + downloading.hashCode()
        return result
    }
}
