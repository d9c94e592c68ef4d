// Stand-in for the UBA analytics client (not served). init keeps the host's config, opens the event store and
// starts page tracking; report builds the event with the device's CommonInfo, stores it (SQLite table uba_event)
// and sends what is stored to the analytics server (standin.server, POST /uba/event), deleting what it took.
// Before init, events are dropped.
package com.pelvivia.uba

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.galdetix.business.library.oneid.OneId
import com.pelvivia.uba.model.CommonInfo
import com.pelvivia.uba.model.EventInfo
import com.pelvivia.uba.model.UbaEventParams
import com.pelvivia.uba.model.UbaInitConfig
import com.pelvivia.uba.utils.JsonUtils
import core.SdkContext
import org.json.JSONArray
import org.json.JSONObject
import privacy.PrivacyUtil
import privacy.SpUtil
import standin.StandInHttp
import tracker.PageTracker
import tracker.TrackerManager
import java.util.UUID
import java.util.concurrent.Executors

object Uba {
    private val sender = Executors.newSingleThreadExecutor()
    private val sessionId = UUID.randomUUID().toString()
    private var config: UbaInitConfig? = null
    private var db: SQLiteDatabase? = null
    private val common = CommonInfo()

    @JvmStatic
    fun getSdkVersion(): String = "1.0.0"

    @JvmStatic
    fun setPrivacyGranted(context: Context, granted: Boolean) {
        SpUtil.put(context, "app_privacy_granted", granted)
        PrivacyUtil.privacyGranted = granted
        OneId.setPrivacyGranted(context, granted)
    }

    @JvmStatic
    fun init(context: Context, initConfig: UbaInitConfig) {
        if (!initConfig.checkOk()) return
        SdkContext.getInstance().context = context.applicationContext
        config = initConfig
        db?.close()
        db = object : SQLiteOpenHelper(context, "uba.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS uba_event(id INTEGER PRIMARY KEY AUTOINCREMENT, createTime INTEGER, "
                        + "retryCount INTEGER, eventInfo TEXT, eventName TEXT, immediate INTEGER)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.writableDatabase
        common.init(context)
        TrackerManager.instance.tracker = PageTracker(initConfig.getPageAutoTrack())
        if (initConfig.getStartTransparentActivity()) {
            context.startActivity(Intent(context, TransparentUbaActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmStatic
    fun report(eventName: String, params: UbaEventParams?) {
        val cfg = config ?: return
        val store = db ?: return
        common.update()
        val context = SdkContext.getInstance().context!!
        val info = EventInfo(props = params?.getParams(), appCode = cfg.getAppCode(), UUID = deviceUuid(context),
            yanid = OneId.getYanId(), appVer = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "",
            sessionId = sessionId, ts = System.currentTimeMillis(), id = UUID.randomUUID().toString(), name = eventName,
            module = params?.getEventModule() ?: "app", common = common.copy())
        val row = ContentValues()
        row.put("createTime", info.ts)
        row.put("retryCount", 0)
        row.put("eventInfo", JsonUtils.toJson(info))
        row.put("eventName", eventName)
        row.put("immediate", if (params?.isImmediate() == true) 1 else 0)
        synchronized(this) { store.insert("uba_event", null, row) }
        sender.execute { upload(store) }
    }

    private fun upload(store: SQLiteDatabase) {
        val ids = mutableListOf<Long>()
        val events = JSONArray()
        synchronized(this) {
            store.query("uba_event", arrayOf("id", "eventInfo"), null, null, null, null, "id ASC").use {
                while (it.moveToNext()) {
                    ids.add(it.getLong(0))
                    events.put(JSONObject(it.getString(1)))
                }
            }
        }
        if (ids.isEmpty()) return
        val answer = try {
            StandInHttp.post("/uba/event", JSONObject().put("events", events).toString())
        } catch (e: Exception) {
            null
        }
        synchronized(this) {
            for (id in ids) {
                if (answer != null) store.delete("uba_event", "id = ?", arrayOf(id.toString()))
                else store.execSQL("UPDATE uba_event SET retryCount = retryCount + 1 WHERE id = ?", arrayOf(id))
            }
        }
    }

    private fun deviceUuid(context: Context): String {
        val stored = SpUtil.get(context, "uba_uuid", "") as String
        if (stored.isNotEmpty()) return stored
        return UUID.randomUUID().toString().also { SpUtil.put(context, "uba_uuid", it) }
    }
}
