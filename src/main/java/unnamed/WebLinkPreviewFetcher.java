/*
 * Builds link previews for messages from an open-graph style web service. extractUrls finds web
 * urls in text. fetchLinkPreview sends one url to the service and reports back through the
 * listener, either with a parsed preview or with a fallback that carries the plain url.
 * parseWebLink turns the service's JSON into title, description, favicon and image. One fetcher
 * per account id is kept in a fixed array of three, and that id is also the type passed to the API
 * client.
 */
package unnamed;

import android.util.Patterns;

import com.pelbenix.messenger.model.MessageModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebLinkPreviewFetcher {
  /**
   * Indexed by account id, so only ids 0 to 2 work. Any other id makes getInstance throw
   * ArrayIndexOutOfBoundsException.
   */
  public static volatile WebLinkPreviewFetcher[] instances = new WebLinkPreviewFetcher[3];
  public int type;

  public WebLinkPreviewFetcher(int i) {
    this.type = i;
  }

  /**
   * Every field is optional. A value is taken only if its key exists, is not JSON null and has the
   * expected type, so missing or wrongly typed data keeps the initial default instead of throwing.
   */
  public static final MessageSender parseWebLink(WebLinkPreviewFetcher webLinkPreviewFetcher, JSONObject webLinkInfo) throws JSONException {
    webLinkPreviewFetcher.getClass();
    String image = "T";
    String description = "";
    String favicon;
    String title;
    // site supplies the favicon, title and description. When site is absent, favicon and title get
    // their defaults.
    if (webLinkInfo.has("site") && !webLinkInfo.isNull("site") && (webLinkInfo.get("site") instanceof JSONObject)) {
      JSONObject site = webLinkInfo.getJSONObject("site");
      Preconditions2.checkNotNullExpressionValue(site, "webLinkInfo.getJSONObject(\"site\")");
      if (site.has("favicon") && !site.isNull("favicon") && (site.get("favicon") instanceof String)) {
        favicon = site.getString("favicon");
        Preconditions2.checkNotNullExpressionValue(favicon, "site.getString(\"favicon\")");
      } else {
        favicon = "T";
      }
      if (!site.has("title") || site.isNull("title") || !(site.get("title") instanceof String)) {
        title = "";
      } else {
        title = site.getString("title");
        Preconditions2.checkNotNullExpressionValue(title, "site.getString(\"title\")");
      }
      if (site.has("description") && !site.isNull("description") && (site.get("description") instanceof String)) {
        description = site.getString("description");
        Preconditions2.checkNotNullExpressionValue(description, "site.getString(\"description\")");
      }
    } else {
      favicon = "T";
      title = "";
    }
    // graph is read after site, so its title, when present, overrides the site title. For example,
    // a site title "A" and a graph title "B" yield "B". graph is the only source of the image.
    if (webLinkInfo.has("graph") && !webLinkInfo.isNull("graph") && (webLinkInfo.get("graph") instanceof JSONObject)) {
      JSONObject graph = webLinkInfo.getJSONObject("graph");
      Preconditions2.checkNotNullExpressionValue(graph, "webLinkInfo.getJSONObject(\"graph\")");
      if (graph.has("image") && !graph.isNull("image") && (graph.get("image") instanceof String)) {
        image = graph.getString("image");
        Preconditions2.checkNotNullExpressionValue(image, "graph.getString(\"image\")");
      }
      if (graph.has("title") && !graph.isNull("title") && (graph.get("title") instanceof String)) {
        title = graph.getString("title");
        Preconditions2.checkNotNullExpressionValue(title, "graph.getString(\"title\")");
      }
    }
    // The constructor takes its arguments in the order title, description, favicon, image.
    return new MessageSender(title, description, favicon, image);
  }

  public final void fetchLinkPreview(final String url, final MessageModel messageModel, final MessageEventListener callback) {
    Preconditions2.checkNotNullParameter(url, "url");
    // The target url is URL-encoded as UTF-8 and appended to the configured open-graph endpoint.
    // If encoding fails, the raw url is appended instead.
    StringBuilder builder = new StringBuilder().append(ApiConfig.openGraphUrl);
    Object appUtils = AppUtils.instance;
    String encoded;
    try {
      encoded = URLEncoder.encode(url, "utf-8");
    } catch (Exception e) {
      encoded = url;
    }
    String requestUrl = builder.append(encoded).toString();
    // The callback may be null, and every branch checks it before calling it.
    new ApiClient(this.type).get(requestUrl, 0, new ApiClient.ResponseCallback() {
      @Override
      public void onFailure(ApiResult resultHolder) {
        Preconditions2.checkNotNullParameter(resultHolder, "e");
        // A 400 response passes the original url to onMessageSent, while any other failure passes
        // an empty string, so the listener can tell the two cases apart.
        if (resultHolder.code == 400) {
          MessageEventListener listener = callback;
          if (listener != null) {
            listener.onMessageSent(url, messageModel);
            return;
          }
          return;
        }
        MessageEventListener listener = callback;
        if (listener != null) {
          listener.onMessageSent("", messageModel);
        }
      }

      @Override
      public void onSuccess(ApiResult resultHolder) {
        Preconditions2.checkNotNullParameter(resultHolder, "resp");
        try {
          JSONObject jsonResp = new JSONObject(resultHolder.message);
          // Only a success status with a non-empty parsed title counts as a preview. Any other
          // status, an empty title or any exception during parsing falls back to onMessageSent
          // with the url.
          if (Preconditions2.areEqual("success", jsonResp.getString("status"))) {
            WebLinkPreviewFetcher fetcher = WebLinkPreviewFetcher.this;
            JSONObject data = jsonResp.getJSONObject("data");
            Preconditions2.checkNotNullExpressionValue(data, "jsonResp.getJSONObject(\"data\")");
            MessageSender preview = WebLinkPreviewFetcher.parseWebLink(fetcher, data);
            CharSequence title = preview.title;
            Preconditions2.checkNotNullExpressionValue(title, "wlm.title");
            if (title.length() > 0) {
              MessageEventListener listener = callback;
              if (listener != null) {
                listener.onMessageReceived(preview, url, messageModel);
              }
            } else {
              MessageEventListener listener = callback;
              if (listener != null) {
                listener.onMessageSent(url, messageModel);
              }
            }
          } else {
            MessageEventListener listener = callback;
            if (listener != null) {
              listener.onMessageSent(url, messageModel);
            }
          }
        } catch (Exception e) {
          MessageEventListener listener = callback;
          if (listener != null) {
            listener.onMessageSent(url, messageModel);
          }
        }
      }
    });
  }

  public final ArrayList<String> extractUrls(String text) {
    Preconditions2.checkNotNullParameter(text, "text");
    ArrayList<String> urls = new ArrayList<>();
    // Empty text returns an empty list without running the matcher.
    if (text.length() == 0) {
      return urls;
    }
    Matcher matcher = Patterns.WEB_URL.matcher(text);
    while (matcher.find()) {
      int start = matcher.start();
      // Skip matches directly preceded by '@'
      if (start <= 0 || text.charAt(matcher.start() - 1) != '@') {
        try {
          String url = text.subSequence(matcher.start(), matcher.end()).toString();
          // Only a trailing slash is removed, for example "site.com/" becomes "site.com". Just the
          // last character is checked, so "a.com//" becomes "a.com/".
          if (url.lastIndexOf('/') == url.length() - 1) {
            url = url.substring(0, url.lastIndexOf('/'));
            Preconditions2.checkNotNullExpressionValue(url, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
          }
          urls.add(url);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return urls;
  }

  /**
   * The method is already synchronized on the class, so the inner check, lock and check re-enters
   * the same monitor. Each id's fetcher is created lazily on first request and then reused.
   */
  public static synchronized WebLinkPreviewFetcher getInstance(int accountId) {
    WebLinkPreviewFetcher fetcher = instances[accountId];
    if (fetcher == null) {
      synchronized (WebLinkPreviewFetcher.class) {
        fetcher = instances[accountId];
        if (fetcher == null) {
          fetcher = new WebLinkPreviewFetcher(accountId);
          instances[accountId] = fetcher;
        }
      }
    }
    return fetcher;
  }
}
