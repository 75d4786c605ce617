// Signature stand-in for Glide's internal disk cache: lets code no job reaches compile.
package cache

import appinfo.AppInfoDao
import java.io.File

interface ImageProvider {
    val cacheKey: String?
    fun getFileFor(key: CacheKey): File?
    fun putFor(key: CacheKey, value: AppInfoDao)
    fun getWeight(options: Options?): Int
}
