/*
 * Exposes one SharedPreferences entry as a Kotlin delegated property. The default value's type
 * picks the typed getter and putter, and the preferences file opens lazily on first access.
 */
package com.prideto.mall.android.data.sp

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class KtPreference<T>(val context: Context, val name: String?, val default: T,
                      val fileName: String = "configure") : ReadWriteProperty<Any?, T> {
    val prefs: SharedPreferences by lazy { context.getSharedPreferences(fileName, Context.MODE_PRIVATE) }
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // The branch is on default, not on the property's type. A default of 0L reads via getLong,
        // and any unsupported default type throws IllegalArgumentException.
        val res: Any = when (default) {
            is Long -> getLong(name, default)
            is String -> getString(name, default)
            is Float -> getFloat(name, default.toFloat())
            is Int -> getInt(name, default.toInt())
            is Boolean -> getBoolean(name, default)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
        res as T
    }

    @SuppressLint("CommitPrefEdits")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = prefs.edit().apply {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Float -> putFloat(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            else -> throw IllegalArgumentException("This type can't be saved into Preferences")
        }
    }.apply()
}
