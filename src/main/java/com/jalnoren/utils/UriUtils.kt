/*
 * String helpers for URLs: checking for a .gif path and appending one query parameter.
 */
package com.jalnoren.utils

import android.net.Uri
import android.text.TextUtils

class UriUtils {


    companion object{

         /**
         * Uri Path是不是.gif结尾
         * @return Path:true .gif False !.gif
         */
        fun isPathEndWithGif(url: String?): Boolean {
            if (url == null || TextUtils.isEmpty(url)) return false
            var path = Uri.parse(url).path ?: ""
            return if (TextUtils.isEmpty(path)) {
                false
            } else {
                path.endsWith(".gif")
            }
        }


        /**
         * Uri append
         */
        fun urlAppendPara(url: String, key: String?, value: String?): String {
            if (TextUtils.isEmpty(url)) return ""
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return url
            val sb = StringBuilder()
            sb.append(url)
            // An existing "?" means a query is already present, so "a?b=1" plus k,v gives
            // "a?b=1&k=v". Key and value are appended without encoding.
            if (url.contains("?")) {
                sb.append("&")
            } else {
                sb.append("?")
            }
            sb.append(key).append("=").append(value)
            return sb.toString()
        }


    }
}
