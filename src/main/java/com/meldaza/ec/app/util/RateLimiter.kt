package com.meldaza.ec.app.util

import android.os.SystemClock
import android.support.v4.util.ArrayMap
import java.util.concurrent.TimeUnit

/**
 * utility class that decides whether we should fetch some data or not
 * 判断是否应该提取一些数据的实用程序类
 */
class RateLimiter<KEY>
//参数解析:timeout 多少   ,  TimeUnit时间单位
(timeout: Int, timeUnit: TimeUnit) {

  private val timestamps = ArrayMap<KEY, Long>()
  //毫秒
  private val timeout: Long = timeUnit.toMillis(timeout.toLong())

  @Synchronized
  fun shouldFetch(key: KEY): Boolean {
    val lastFetched = timestamps[key]
    val now = now()
    // The first request for a key is always allowed and starts its window.
    if (lastFetched == null) {
      timestamps[key] = now
      return true
    }
    // Strictly greater: with a 10 s timeout fetched at 1000 ms, 11000 returns false and 11001
    // returns true.
    if (now - lastFetched > timeout) {
      timestamps[key] = now
      return true
    }
    return false
  }

  //mills 毫秒
  private fun now(): Long {
    // uptimeMillis stops during deep sleep, so time asleep does not count toward the timeout.
    return SystemClock.uptimeMillis()
  }

  @Synchronized
  fun reset(key: KEY) {
    // After reset the next shouldFetch for this key returns true.
    timestamps.remove(key)
  }
}
