/*
 * Serializes a value to a JSON request body. The TypeAdapter writes through a JsonWriter into an
 * in-memory UTF-8 buffer, and the bytes become a body tagged with the JSON media type.
 */
package app.converter.gson

import retrofit2.Converter
import okhttp3.RequestBody
import okio.Buffer
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class GsonRequestBodyConverter<T>(
  val gson: Gson,
  val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
  override fun convert(value: T): RequestBody {
    val buffer = Buffer()
    val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
    val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
    // Null fields are left out of the output instead of being written as JSON null.
    jsonWriter.serializeNulls = false
    adapter.write(jsonWriter, value)
    // Closing flushes the OutputStreamWriter, so every encoded character reaches the buffer before
    // its bytes are read.
    jsonWriter.close()
    return RequestBody.create(MEDIA_TYPE, buffer.readByteArray(buffer.size))
  }

  companion object {
    @JvmField
    val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
  }
}
