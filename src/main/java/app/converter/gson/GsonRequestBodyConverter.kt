package app.converter.gson

import app.http.BodyConverter
import app.http.ContentRequestBody
import app.io.BufferOutputStream
import app.io.SegmentBuffer
import app.json.JsonStreamWriter
import app.media.ContentType
import app.mediatype.ContentTypes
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
    val writer = OutputStreamWriter(BufferOutputStream(buffer), StandardCharsets.UTF_8)
    val jsonWriter = JsonStreamWriter(writer)
    jsonWriter.setFormattingStyle(gson.h)
    jsonWriter.htmlSafe = gson.g
    jsonWriter.strictness = 2
    jsonWriter.serializeNulls = false
    adapter.write(jsonWriter, value)
    // Must run before reading the buffer, so that all written bytes are in it.
    jsonWriter.close()
    // The body holds exactly the bytes written, because the size is taken after the writer is
    // closed.
    return ContentRequestBody(MEDIA_TYPE, buffer.readByteContent(buffer.size))
  }

  companion object {
    @JvmField
    val MEDIA_TYPE: ContentType = ContentTypes.parse("application/json; charset=UTF-8")
  }
}
