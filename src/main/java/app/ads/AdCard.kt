/*
 * All card state lives in the one queue. init records the app id and channel, then waits on the
 * config callback and then on a file download before readCards fills the queue. So hasAd and show
 * see cards only after both async steps have finished. show builds a new adapter and RecyclerView
 * on each call and puts them in a Dialog whose dismissal releases that adapter. eventParams and
 * the debug flag are plain process-wide values written through their setters.
 */
package app.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.lib.log.IxtafenLog
import com.ixtafen.service.core.FileDownloader
import com.ixtafen.service.core.FileUtils
import com.ixtafen.service.core.IxtafenServiceConfig
import com.ixtafen.service.core.info.ConfigParams
import org.json.JSONArray

/**
 * The maker's cross-promotion ad card. init starts the service config; its "ad_card" rule points
 * to the card list (a JSON array of DownloadInfo fields), whose cards go to the install queue,
 * which drops apps already installed. show opens the list as NativeAdAdapter cards.
 */
object AdCard {
    val eventParams = HashMap<String, Any>()
    private var debug = false
    val queue = PackageInstallQueue()

    fun init(context: Context, appId: String, channel: String) {
        // The application context is the one captured by the config and download callbacks and
        // handed to readCards and the queue, so those async steps never keep a reference to the
        // caller's Activity.
        val app = context.applicationContext
        AppCore.setAppId(appId)
        AppCore.setChannel(channel)
        IxtafenServiceConfig.init(app)
        IxtafenServiceConfig.getParam(ConfigParams.AD_CARD) { info ->
            val url = info?.url
            // A missing rule, or a rule without a url, only logs. The queue is left as it was and
            // is not enabled on this path.
            if (url == null) {
                IxtafenLog.logLibError("IxtafenAdCard", "no ad card list")
            } else {
                FileDownloader().download(url, object : FileDownloader.DownloadCallback() {
                    override fun onResult(request: FileDownloader.DownloadRequest, result: FileDownloader.DownloadResult) {
                        // Only a CACHED result is read. Any other result code leaves the queue
                        // untouched and not enabled.
                        if (result.code == FileDownloader.DownloadResult.CACHED) {
                            readCards(app, FileUtils.FileContentReader.readTextAt(request.path))
                        }
                    }
                })
            }
        }
    }

    private fun readCards(context: Context, text: String?) {
        try {
            // Malformed text throws and ends in the catch. A card that is not a JSON object also
            // throws at getJSONObject, so the cards before it stay queued but the line that
            // enables the queue is skipped.
            val cards = JSONArray(text)
            for (i in 0 until cards.length()) {
                val card = cards.getJSONObject(i)
                val info = DownloadInfo()
                // optString without a default gives "" for a missing key, so name, mimeType, md5,
                // tag, contentType and hash are never null.
                info.name = card.optString("name")
                info.mimeType = card.optString("mimeType")
                info.md5 = card.optString("md5")
                info.tag = card.optString("tag")
                // optInt falls back when the key is absent or not a number: a card without
                // "version" gets 1, and one without "fileKind" gets -1.
                info.version = card.optInt("version", 1)
                info.fileKind = card.optInt("fileKind", -1)
                // With an explicit null default, a missing filePath, localPath or url stays null.
                // A null url later makes a click on that card do nothing.
                info.filePath = card.optString("filePath", null)
                info.localPath = card.optString("localPath", null)
                info.contentType = card.optString("contentType")
                info.hash = card.optString("hash")
                info.url = card.optString("url", null)
                queue.addIfNotInstalled(context, info)
            }
            // Set only after every card has been read, so a list that fails part way never turns
            // the queue on.
            queue.enabled = true
        } catch (e: Exception) {
            IxtafenLog.logLibError("IxtafenAdCard", "bad ad card list", e)
        }
    }

    fun hasAd(activity: Activity): Boolean = queue.hasItemsAfterCleanup(activity)

    fun show(activity: Activity) {
        // Nothing is built or shown when the queue has nothing for this activity.
        if (!hasAd(activity)) return
        // The adapter gets the taken items and the queue itself, so it can work on the same shared
        // queue the cards came from.
        val adapter = NativeAdAdapter(queue.takeItems(activity), queue)
        adapter.setClickListener { _, info, _ ->
            info.url?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        val dialog = Dialog(activity)
        dialog.setContentView(list)
        // Dialog.cancel ends in dismiss, so the adapter is released however the dialog closes:
        // back press, outside tap or a direct dismiss.
        dialog.setOnDismissListener { adapter.release() }
        dialog.show()
    }

    fun setEventParam(key: String, value: Any) {
        // A repeated key overwrites the earlier value. The map is shared by every caller in the
        // process.
        eventParams[key] = value
    }

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }
}
