package app.converter.gson

import retrofit2.Converter as BodyConverter
import okhttp3.RequestBody as ContentRequestBody
import okio.Buffer as SegmentBuffer
import com.google.gson.stream.JsonWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType as ContentType
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

class GsonRequestBodyConverter<T>(
  val gson: Gson,
  val adapter: TypeAdapter<T>
) : BodyConverter<T, ContentRequestBody> {
  override fun convert(value: T): ContentRequestBody {
    val buffer = SegmentBuffer()
    val writer = OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8)
    val jsonWriter: JsonWriter = gson.newJsonWriter(writer)
    jsonWriter.serializeNulls = false
    adapter.write(jsonWriter, value)
    // Must run before reading the buffer, so that all written bytes are in it.
    jsonWriter.close()
    // The body holds exactly the bytes written, because the size is taken after the writer is
    // closed.
    return ContentRequestBody.create(MEDIA_TYPE, buffer.readByteArray(buffer.size))
  }

  companion object {
    @JvmField
    val MEDIA_TYPE: ContentType = "application/json; charset=UTF-8".toMediaType()
  }
}
