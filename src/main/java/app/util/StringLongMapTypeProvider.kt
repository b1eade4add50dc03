package app.util

import com.squareup.moshi.JsonAdapter

class StringLongMapTypeProvider(val owner: SdkStorage) : () -> JsonAdapter<Map<String, Long>> {
    override fun invoke(): JsonAdapter<Map<String, Long>> {
        // javaObjectType yields java.lang.Long, because generic type arguments cannot be
        // primitive.
        return owner.jsonMapper.adapter(h.g.b.c.u.h_2.a(Map::class.java, String::class.java, Long::class.javaObjectType))
    }
}
