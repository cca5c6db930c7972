/*
 * Gson adapter for String that serializes a null source as an empty JSON string and reads a JSON
 * primitive back as its string form. The companion's gson getter builds a Gson with this adapter
 * registered.
 */
package com.meldaza.ec.app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Gson 的 String 序列化 (serialize) / 反序列化 (deserialize) 适配器
 */
class StringConverter:JsonSerializer<String>,JsonDeserializer<String> {
  companion object {

     /**
      * A new GsonBuilder and Gson are created on every read of this property, so callers that use
      * it often should keep the result.
      */
     val gson:Gson get() {
      val gsonBuilder = GsonBuilder()
       gsonBuilder.registerTypeAdapter(String::class.java,StringConverter())
      val gson = gsonBuilder.create()
       return gson
    }
  }
  /**
   * 在gson解析时，将`null`解析成`""`，防止报错。
   */
  override fun serialize(src: String?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
    var jsonPrimitive:JsonPrimitive? = null
    Timber.i("StringConverter" +src)
    if (src == null) {
      jsonPrimitive = JsonPrimitive("")
    } else if (src.contains("\"")){
      Timber.i(this.javaClass.name,jsonPrimitive)
      jsonPrimitive = JsonPrimitive(src)
      Timber.i(this.javaClass.name,jsonPrimitive)
    } else {
      jsonPrimitive = JsonPrimitive(src.toString())
    }
    return jsonPrimitive
  }

  override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): String {
    // A JSON number such as 12 comes back as "12"; a null element fails at !!, and an object or
    // array fails at asJsonPrimitive.
    return json!!.asJsonPrimitive.asString
  }
}
