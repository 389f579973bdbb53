package app.config

import com.google.gson.annotations.SerializedName

/**
 * Model class for firebaseConfig object.
 */
data class FirebaseConfig (
    /*
      Firebase performance custom traces
     */
    @SerializedName("perf_custom_traces_enabled") var perfCustomTracesEnabled: Boolean = false
){
    override fun toString(): String {
        return "VTFirebaseConfig(perfCustomTracesEnabled=$perfCustomTracesEnabled)"
    }
}
