/*
 * Edits VAST ad XML for the current chatroom. rewriteVastXml() parses the text into a DOM with
 * DOCTYPE declarations refused. Depending on the action, it replaces the first MediaFile URL,
 * returns that URL, or appends a gID parameter to every Impression, ClickTracking and Tracking
 * URL, then writes the DOM back to a string. Any failure is logged and the input text is returned
 * unchanged. The tag URL and date fields are built once, at construction, and rewriteVastXml()
 * does not read them.
 */
package unnamed

import java.io.StringReader
import java.io.StringWriter
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.xml.sax.InputSource

class VastTagRewriter(var selectedAccount: Int) {

    enum class VastAction {
        VAST_VIDEO, GET_VIDEO_URL, NATIVE_BANNER
    }

    val accountInfo = AccountPreferences.getInstance(selectedAccount)
    /**
     * Fixed at construction from the screen size and ad id of that moment; later changes to either
     * are not reflected.
     */
    val tagUrl =
        ApiConfig.baseUrl + "/?c=v&m=tag&app=1&placementId=2003&videotype=VAST&name=" + AppConfig.getInstance().brand + "&hPlayer=" +
                AppUtils.displayMetrics.heightPixels + "&wPlayer=" +
                AppUtils.displayMetrics.widthPixels + "&" +
                "bundle=com.example.messenger&ifa=" + Preferences.getInstance().getAdId()
    val logTag = "vast_log_tag"

    val calendar by lazy { PersianCalendar() }

    /**
     * Reading calendar here forces its lazy value to be created during construction.
     */
    val persianDate =
        calendar.pad2(calendar.persianYear) + calendar.separator + calendar.pad2(calendar.persianMonth + 1) + calendar.separator + calendar.pad2(
            calendar.persianDay
        )

    var pendingSuffix = ""

    companion object {
        private val instances = arrayOfNulls<VastTagRewriter>(3)
    }

    fun rewriteVastXml(xml: String, type: VastAction, url: String?): String {
        // The chatroom comes from AccountSession's selected account, not from the selectedAccount
        // passed to the constructor; e.g. chatroom 42 gives the suffix "&gID=42".
        val chatInstance = ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex())
        var chatroomId = chatInstance.currentChatroomId
        val suffix = "&gID=$chatroomId"
        try {
            val factory = DocumentBuilderFactory.newInstance()
            // Refuse DOCTYPE declarations so the ad response cannot pull in external entities.
            try {
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
            } catch (e: ParserConfigurationException) {
                // If the parser does not support that feature, entity reference expansion is
                // turned off instead.
                factory.isExpandEntityReferences = false
            }
            val docBuilder = factory.newDocumentBuilder()
            val source = InputSource(StringReader(xml))
            val doc = docBuilder.parse(source)
            // Merges adjacent text nodes, so the firstChild reads below see each element's text as
            // one value.
            doc.normalize()
            when (type) {
                VastAction.VAST_VIDEO -> {
                    // With a null url the document is left as is but still re-serialized.
                    if (url != null) {
                        val nodeList = doc.getElementsByTagName("MediaFile")
                        // Only the first MediaFile is changed; if there is none, item(0) is null,
                        // the exception is caught and the original XML comes back.
                        val node = nodeList.item(0)
                        val textNode = node.firstChild
                        textNode.nodeValue = url
                    }
                }
                VastAction.GET_VIDEO_URL -> {
                    // Returns the bare URL, not XML; on any failure the catch returns the whole
                    // input XML instead.
                    val mediaFileUrl =
                        doc.getElementsByTagName("MediaFile").item(0).firstChild.nodeValue
                    return mediaFileUrl
                }
                VastAction.NATIVE_BANNER -> {
                    val elementList = doc.getElementsByTagName("Impression")
                    for (i in 0 until elementList.length) {
                        val element = elementList.item(i)
                        val elementNode = element.firstChild
                        val elementValue = elementNode.nodeValue
                        // Keeps only the text before the first "&gID=" and appends the new suffix,
                        // so repeated rewrites never stack ids. For example, "x?a=1&gID=7&b=2"
                        // becomes "x?a=1&gID=42", dropping &b=2, while "x?a=1" becomes
                        // "x?a=1&gID=42".
                        if (elementValue.contains("&gID=")) {
                            val elementNewValue =
                                elementValue.split("&gID=").iterator().next() + suffix
                            elementList.item(i).firstChild.nodeValue = elementNewValue

                        } else {
                            elementList.item(i).firstChild.nodeValue = elementValue + suffix
                        }
                    }
                    // ClickTracking and Tracking URLs get the same replace-or-append rule as the
                    // impressions.
                    val clickTracking = doc.getElementsByTagName("ClickTracking")
                    for (i in 0 until clickTracking.length) {
                        val element = clickTracking.item(i)
                        val elementNode = element.firstChild
                        val elementValue = elementNode.nodeValue
                        if (elementValue.contains("&gID=")) {
                            val elementNewValue =
                                elementValue.split("&gID=").iterator().next() + suffix
                            clickTracking.item(i).firstChild.nodeValue = elementNewValue

                        } else {
                            clickTracking.item(i).firstChild.nodeValue = elementValue + suffix
                        }
                    }
                    val tracking = doc.getElementsByTagName("Tracking")
                    for (i in 0 until tracking.length) {
                        val element = tracking.item(i)
                        val elementNode = element.firstChild
                        val elementValue = elementNode.nodeValue
                        if (elementValue.contains("&gID=")) {
                            val elementNewValue =
                                elementValue.split("&gID=").iterator().next() + suffix
                            tracking.item(i).firstChild.nodeValue = elementNewValue

                        } else {
                            tracking.item(i).firstChild.nodeValue = elementValue + suffix
                        }
                    }
                }
            }

            // A transformer made without a stylesheet copies the DOM as is, turning the edited
            // document back into text.
            val transformerFactory = TransformerFactory.newInstance()
            val transformer = transformerFactory.newTransformer()
            val domSource = DOMSource(doc)
            val result = StreamResult(StringWriter())
            transformer.transform(domSource, result)
            return result.writer.toString()
        } catch (e: Exception) {
            AppUtils.logException(e)
            return xml
        }
    }
}
