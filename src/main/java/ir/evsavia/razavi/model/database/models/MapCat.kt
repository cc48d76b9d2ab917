package ir.evsavia.razavi.model.database.models

data class MapCat(
    var id: Long = 0,
    var title: String? = null,
    var image: String? = null,
    var selectedImage: String? = null,
    var textName: Boolean = false,
    var main: Boolean = false,
    var expandable: Boolean = false,
    var active: Boolean = true,
    var time: Long = 0,
    var showInList: Boolean = true,
) {
    /** not a column: the "more" entry the map screen adds to its list */
    var more: Boolean = false
}
