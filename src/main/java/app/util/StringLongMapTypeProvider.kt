/*
 * Supplies a Moshi adapter for Map<String, Long>, built from the owner storage's JSON mapper.
 */
package app.util

import com.squareup.moshi.JsonAdapter

class StringLongMapTypeProvider(val owner: BrimevioStorage) : () -> JsonAdapter<Map<String, Long>> {
    override fun invoke(): JsonAdapter<Map<String, Long>> {
        // javaObjectType gives java.lang.Long, since generic type arguments must be boxed types.
        return owner.jsonMapper.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType))
    }
}
