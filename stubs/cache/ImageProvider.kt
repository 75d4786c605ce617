// Signature stand-in for Glide's internal disk cache: lets code no job reaches compile.
package cache

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

interface ImageProvider {
    val cacheKey: String?
    fun getFileFor(key: Key): File?
    fun putFor(key: Key, value: DiskCache.Writer)
    fun getWeight(options: Options?): Int
}
