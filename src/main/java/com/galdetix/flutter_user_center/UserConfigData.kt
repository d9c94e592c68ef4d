/*
 * Bundles app configuration into one value: project id, signing and AES keys, third-party keys,
 * document texts with their content types, a channel and a dev flag.
 */
package com.galdetix.flutter_user_center

import androidx.annotation.Keep

@Keep
data class UserConfigData(
    val app_project_id: String,
    val app_sign_key: String,
    val app_aes_key: String,
    val app_aes_lv: String,
    val app_aliAuth_key: String,
    val app_yidun_key: String,
    val wx_appId: String,
    val protocol: String,
    val protocolContentType: String,
    val statement: String,
    val statementContentType: String,
    val promise: String,
    val promiseContentType: String,
    val promotionCommitmentLetter: String,
    val teenager: String,
    var channel: String,
    val dev: Boolean)
