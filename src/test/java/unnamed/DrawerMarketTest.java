package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The drawer's services row opens the market: the server's page of its services, asked with the session; a service the page links to opens in the service screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "unnamed.drawermarkettest") // a sandbox of its own, so ApiConfig loads after the server starts
public class DrawerMarketTest extends SettingsAppStart {

    @Test
    public void theMarketListsTheServersServicesAndOpensOne() throws Exception {
        int weather = server.addService("Weather");
        MainActivity activity = start("5552302");
        DrawerMenuTest.row(activity, R.string.drawer_services).performClick();
        ShadowLooper.idleMainLooper();
        MarketFragment market = (MarketFragment) activity.getSupportFragmentManager().findFragmentByTag(MarketFragment.TAG);
        ShadowWebView web = Shadows.shadowOf((WebView) market.binding.marketfragmentWebview);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(server.baseUrl() + "/"));
        String token = web.getLastAdditionalHttpHeaders().get("token");
        assertEquals(AccountSession.getInstance(0).authToken, token);

        // what the page holds, as the web view would get it
        String page = call("GET", web.getLastLoadedUrl().substring(server.baseUrl().length()), token, null);
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">Weather</a>").matcher(page);
        assertTrue(page, link.find());
        assertTrue(call("GET", link.group(1).substring(server.baseUrl().length()), token, null).contains("Weather"));

        web.getWebViewClient().shouldOverrideUrlLoading(market.binding.marketfragmentWebview, link.group(1)); // a tap on the link
        ShadowLooper.idleMainLooper();
        WebViewFragment service = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag(WebViewFragment.TAG);
        assertEquals(server.baseUrl() + "/web/services/" + weather, Shadows.shadowOf(service.binding.contentView).getLastLoadedUrl());
    }
}
