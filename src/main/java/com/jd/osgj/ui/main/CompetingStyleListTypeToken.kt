/*
 * Gson type token that keeps the generic List<CompetingStyle> type for deserializing.
 */
package com.jd.osgj.ui.main

import com.google.gson.reflect.TypeToken
import com.jd.osgj.entity.response.CompetingStyle

class CompetingStyleListTypeToken : TypeToken<List<CompetingStyle>>() {
}
