/*
 * Answers media-permission checks and requests on API level 34 and later, where partial photo and
 * video access comes through the user-selected visual permission. Request types are tested with
 * RequestTypeUtils.OooO0O0, OooO0Oo and OooO0OO, which here select the audio, video and images
 * permissions, and mergeResult folds the per-permission outcomes into one PermissionResult.
 * requestPermissions stores its ResultReply and asks with request code 3002.
 * onRequestPermissionsResult replies once for that code, and for other codes decides granted or
 * denied and notifies permissionsUtils.listener.
 */
package app.permission.api34

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.fluttercandies.photo_manager.core.entity.PermissionResult
import com.fluttercandies.photo_manager.core.utils.RequestTypeUtils
import permission.PermissionHandler
import permission.PermissionsUtils
import photo.manager.ResultReply

@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) // 34+
class Api34PermissionHandler : PermissionHandler() {

    companion object {
        const val VISUAL_USER_SELECTED_PERMISSION =
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        const val VIDEO_PERMISSION =
            Manifest.permission.READ_MEDIA_VIDEO
        const val IMAGES_PERMISSION =
            Manifest.permission.READ_MEDIA_IMAGES
        const val AUDIO_PERMISSION =
            Manifest.permission.READ_MEDIA_AUDIO
        const val MEDIA_LOCATION_PERMISSION =
            Manifest.permission.ACCESS_MEDIA_LOCATION
        /**
         * Folds one more outcome into the running result: the first outcome replaces
         * NotDetermined, and any mix of Denied with Authorized or Limited becomes Limited. For
         * example, audio Denied then images Authorized gives Limited, Authorized then Authorized
         * stays Authorized, and once the result is Limited it never changes.
         */
        fun mergeResult(before: PermissionResult, result: PermissionResult): PermissionResult {
            if (before == PermissionResult.NotDetermined) {
                return result
            }
            when (before) {
                PermissionResult.Denied -> return if (result == PermissionResult.Limited || result == PermissionResult.Authorized) {
                    PermissionResult.Limited
                } else {
                    before
                }

                PermissionResult.Authorized -> return if (result == PermissionResult.Limited || result == PermissionResult.Denied) {
                    PermissionResult.Limited
                } else {
                    before
                }

                PermissionResult.Limited -> return before
                else -> {}
            }
            return before
        }
    }

    override fun checkPermissionResult(
        context: Application,
        requestType: Int,
        withLocation: Boolean,
    ): PermissionResult {
        // Because the result starts as NotDetermined, a request type with none of the three bits
        // set returns NotDetermined unchanged.
        var result = PermissionResult.NotDetermined

        if (RequestTypeUtils.OooO0O0(requestType)) {
            val r: PermissionResult =
                if (isGranted(context, AUDIO_PERMISSION)) PermissionResult.Authorized
                else PermissionResult.Denied
            result = mergeResult(result, r)
        }

        if (RequestTypeUtils.OooO0Oo(requestType)) {
            // Full video access wins, and otherwise holding only the user-selected permission
            // yields Limited.
            val r: PermissionResult =
                if (isGranted(context, VIDEO_PERMISSION)) PermissionResult.Authorized
                else if (checkPermission(context, VISUAL_USER_SELECTED_PERMISSION))
                    PermissionResult.Limited else PermissionResult.Denied
            result = mergeResult(result, r)
        }

        if (RequestTypeUtils.OooO0OO(requestType)) {
            val r: PermissionResult =
                if (isGranted(context, IMAGES_PERMISSION)) PermissionResult.Authorized
                else if (checkPermission(context, VISUAL_USER_SELECTED_PERMISSION))
                    PermissionResult.Limited else PermissionResult.Denied
            result = mergeResult(result, r)
        }

        return result
    }

    override fun onRequestPermissionsResult(
        permissionsUtils: PermissionsUtils,
        context: Context,
        permissions: Array<out String>,
        grantResults: IntArray,
        needToRequestPermissionsList: MutableList<String>,
        deniedPermissionsList: MutableList<String>,
        grantedPermissionsList: MutableList<String>,
        requestCode: Int,
    ) {
        // 3002 is the code requestPermissions passes to requestList. Such replies skip the
        // listener and report 1 to the stored handler, whatever the user granted.
        if (requestCode == 3002) {
            val reply = resultHandler
            if (reply != null) {
                resultHandler = null // prevent call success twice
                reply.onResult(1)
            }
            return
        }
        val containsImagesPermission =
            needToRequestPermissionsList.contains(IMAGES_PERMISSION)
        val containsVideoPermission =
            needToRequestPermissionsList.contains(VIDEO_PERMISSION)
        val containsAudioPermission =
            needToRequestPermissionsList.contains(AUDIO_PERMISSION)
        val containsLocationPermission =
            needToRequestPermissionsList.contains(MEDIA_LOCATION_PERMISSION)
        val containsVisualUserSelectedPermission =
            needToRequestPermissionsList.contains(VISUAL_USER_SELECTED_PERMISSION)

        // Visual media count as granted when none of the three visual permissions was requested,
        // or when any one of them is now held, so a user-selected grant alone passes.
        var granted =
            !(containsImagesPermission ||
                    containsVideoPermission ||
                    containsVisualUserSelectedPermission)
                    || isAnyPermissionGranted(
                context,
                VISUAL_USER_SELECTED_PERMISSION,
                IMAGES_PERMISSION,
                VIDEO_PERMISSION
            )

        if (containsAudioPermission) {
            granted = granted && hasPermission(context, AUDIO_PERMISSION)
        }

        // Location is checked only if everything so far passed, so it can turn granted to false
        // but never to true.
        if (containsLocationPermission) {
            if (granted) {
                granted = checkPermission(context, MEDIA_LOCATION_PERMISSION)
            }
        }

        val listener = permissionsUtils.listener
        if (listener != null) {
            if (granted) {
                listener.onGranted(needToRequestPermissionsList)
            } else {
                listener.onDenied(
                    deniedPermissionsList,
                    grantedPermissionsList,
                    needToRequestPermissionsList
                )
            }
        }
    }

    override fun hasMediaLocationPermission(context: Context): Boolean {
        return hasPermission(context, MEDIA_LOCATION_PERMISSION)
    }

    override fun isGrantedForRequestType(context: Context, requestType: Int): Boolean {
        val checkImage = RequestTypeUtils.OooO0OO(requestType)
        val checkVideo = RequestTypeUtils.OooO0Oo(requestType)
        val checkAudio = RequestTypeUtils.OooO0O0(requestType)

        // True when neither images nor video is asked for, or when images, video or user-selected
        // access is held. For example, an images-only request with just the user-selected
        // permission passes. If audio is asked for, it must also be held.
        var imageGranted =
            !checkImage && !checkVideo
                    || (hasPermission(context, IMAGES_PERMISSION)
                    || hasPermission(context, VIDEO_PERMISSION)) ||
                    hasPermission(context, VISUAL_USER_SELECTED_PERMISSION)
        if (checkAudio) {
            val audioGranted =
                hasPermission(context, AUDIO_PERMISSION)
            imageGranted = imageGranted && audioGranted
        }

        return imageGranted
    }

    override fun requestPermissions(
        permissionsUtils: PermissionsUtils,
        context: Application,
        type: Int,
        resultHandler: ResultReply,
    ) {
        this.resultHandler = resultHandler

        val list = ArrayList<String>()

        // Images and video share one prompt: either bit adds all three visual permissions, and
        // nothing is added for audio.
        if (RequestTypeUtils.OooO0OO(type) || RequestTypeUtils.OooO0Oo(type)) {
            list.add(IMAGES_PERMISSION)
            list.add(VIDEO_PERMISSION)
            list.add(VISUAL_USER_SELECTED_PERMISSION)
        }
        this.requestList(permissionsUtils, list, 3002)
    }

    override fun isPermissionSupported(): Boolean {
        return true
    }

    override fun checkAndRequestPermissions(
        permissionsUtils: PermissionsUtils,
        context: Context,
        requestType: Int,
        withLocation: Boolean,
    ) {
        // If media access is held but location is wanted and missing, control falls through to
        // build and request the list below. That list includes location only when images or video
        // are asked for.
        if (isGrantedForRequestType(context, requestType)) {
            // Early check for location permission if needed
            if (!withLocation || hasMediaLocationPermission(context)) {
                permissionsUtils.listener?.onGranted(ArrayList())
                return
            }
        }

        val list = ArrayList<String>()
        val image = RequestTypeUtils.OooO0OO(requestType)
        val video = RequestTypeUtils.OooO0Oo(requestType)
        val audio = RequestTypeUtils.OooO0O0(requestType)

        if (image || video) {
            list.add(IMAGES_PERMISSION)
            list.add(VIDEO_PERMISSION)
            list.add(VISUAL_USER_SELECTED_PERMISSION)

            if (withLocation) {
                list.add(MEDIA_LOCATION_PERMISSION)
            }
        }

        if (audio) {
            list.add(AUDIO_PERMISSION)
        }

        val strings = list.toTypedArray()
        // If every listed permission is held, the listener gets the full list as granted.
        // Otherwise requestList is called without an explicit request code.
        if (isGranted(context, *strings)) {
            permissionsUtils.listener?.onGranted(list)
        } else {
            requestList(permissionsUtils, list)
        }
    }
}
