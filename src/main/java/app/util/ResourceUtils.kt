/*
 * Reads a raw Android resource into a String. readRaw passes the call to one shared private
 * reader, which returns null for a null context or when reading throws an IOException, and logs
 * that error under the object's tag.
 */
package app.util

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object ResourceUtils {
    private var TAG = "ResourceUtils"

    private val helper = RawResourceReader()


    val tag: String
        get() = TAG

    private class RawResourceReader {
        fun readRawResource(context: Context?, resId: Int): String? {
            if (context == null) {
                return null
            }
            val inputStream = context.getResources()?.openRawResource(resId)

            val br = BufferedReader(InputStreamReader(inputStream))
            try {
                br.use { br ->
                    val sb = StringBuilder()
                    var line: String?
                    line = br.readLine()
                    // readLine strips line terminators and a '\n' follows every line, so "a\r\nb"
                    // becomes "a\nb\n" and an empty resource gives "".
                    while (line != null) {
                        sb.append(line)
                        sb.append('\n')
                        line = br.readLine()
                    }
                    return sb.toString()
                }
            } catch (e: IOException) {
                DebugLog.errorTaggedWithThrowable(tag, "Error reading raw resource", e)
            }

            return null
        }
    }

    @JvmStatic
    fun readRaw(context: Context?, resId: Int): String? {
        return helper.readRawResource(context, resId)
    }
}
