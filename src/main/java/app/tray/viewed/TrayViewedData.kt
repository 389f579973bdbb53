/*
 * Pairs a tray id with its position.
 */
package app.tray.viewed

data class TrayViewedData(
        var trayId: String,
        var trayPosition: Int
) {
    /**
     * Fixed at construction: "home" and 3 give "home__3"; later field changes don't update it.
     */
    val trayIdSequence: String = "${trayId}__$trayPosition"

    override fun toString(): String {
        return "VCTraysViewedDataModel(trayId=$trayId, trayPosition=$trayPosition)"
    }
}
