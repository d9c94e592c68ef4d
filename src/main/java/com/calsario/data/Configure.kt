/*
 * Groups app key, project name, visitor flag, channel and version into one mutable value.
 */
package com.calsario.data

import androidx.annotation.Keep
import com.calsario.annotation.NotProguard

@Keep
@NotProguard
data class Configure(var appKey: String, var projectName: String, var isVisitor: String, var channel: String, var versionCode: Int, var versionName: String)
