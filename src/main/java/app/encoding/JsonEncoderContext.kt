package app.encoding

import com.google.gson.Gson
import com.google.gson.stream.JsonWriter
import java.io.Writer

/** Writes values as JSON to a writer; the encoder tables are kept for the caller. */
class JsonEncoderContext(writer: Writer, val objectEncoders: Any?, val valueEncoders: Any?, val fallbackEncoder: Any?, val ignoreNullValues: Any?) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?) {
        if (value == null) jsonWriter.nullValue() else Gson().toJson(value, value.javaClass, jsonWriter)
    }

    fun close() = jsonWriter.flush()
}
