package com.pelbenix.messenger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbenix.messenger.demo.cell.BotCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A bot's keyboard button pressed sends its payload to the bot, its form submitted sends the typed field, a "/command" tapped in its text is sent, and its invoice and pay buttons pay from the wallet; its reply keyboard's keys show when its chat opens and send their text; a button opening in a full web view and an invoice's link open their page on the web view screen, and a button opening in a web view sheet keeps the sheet and its page when the device turns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text cells precompute their text, which needs real paint metrics
@Config(instrumentedPackages = "com.pelbenix.messenger.activity.composebottest") // own sandbox: ApiConfig loads after the server starts
public class ComposeBotTest extends ComposeTestSupport {
    @Test
    public void buttonAndFormReachTheBot() throws Exception {
        accounts();
        long room = savedChatWithPeer("hi Ann");
        org.robolectric.android.controller.ActivityController<MainActivity> app = startApp();
        ComposeFragment chat = openChat(app, room);

        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":2\",\"data\":\"Pick one\",\"inline_keyboard\":\"[[{\\\"text\\\":\\\"Yes\\\",\\\"cb_data\\\":\\\"yes-1\\\"}]]\"}");
        await("the keyboard shows", () -> view(bot(chat, "Pick one"), "Yes") != null);
        view(bot(chat, "Pick one"), "Yes").performClick();
        JsonObject pressed = peerGets("triggerButton").getAsJsonObject("data");
        assertEquals("yes-1", pressed.get("data").getAsString());
        assertEquals(bot(chat, "Pick one").message.serverId, pressed.get("message_id").getAsLong());

        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":3\",\"data\":\"Your city\",\"form\":\"[{\\\"name\\\":\\\"city\\\",\\\"type\\\":\\\"text\\\",\\\"label\\\":\\\"City\\\"},{\\\"type\\\":\\\"submit\\\",\\\"label\\\":\\\"Send\\\"}]\"}");
        await("the form shows", () -> view(bot(chat, "Your city"), "Send") != null);
        ((EditText) bot(chat, "Your city").findViewWithTag(100)).setText("Tabriz");
        ((View) view(bot(chat, "Your city"), "Send").getParent()).performClick();
        assertEquals("city=Tabriz", peerGets("submitForm").getAsJsonObject("data").get("data").getAsString());
        ((EditText) bot(chat, "Your city").findViewWithTag(100)).setText("Tabriz & Tehran"); // an '&' typed stays in the field's value
        ((View) view(bot(chat, "Your city"), "Send").getParent()).performClick();
        assertEquals("city=Tabriz%20%26%20Tehran", peerGets("submitForm").getAsJsonObject("data").get("data").getAsString());

        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":4\",\"data\":\"Try /help\"}");
        await("the command shows", () -> {
            chat.listView.scrollToPosition(chat.listView.getAdapter().getItemCount() - 1); // the user scrolls down to it
            return cell(chat, "Try /help") != null;
        });
        TextView shown = command(cell(chat, "Try /help"));
        ((android.text.Spanned) shown.getText()).getSpans(0, shown.length(), com.pelbenix.messenger.util.ClickableURLSpanCommand.class)[0].onClick(shown);
        JsonObject sent = peerGets("msgText");
        while (sent.get("data").getAsString().equals("Try /help")) sent = peerGets("msgText"); // B's own text comes back first
        assertEquals("the tapped command goes to the bot", "/help", sent.get("data").getAsString());
        await("and shows in the chat", () -> cell(chat, "/help") != null);

        // an invoice button and a pay button, each paid from A's wallet to B's
        server.credit("15550201", "IRT", 1000);
        peerSends(botMessage(5, "Your bill", "{\"text\":\"Pay bill\",\"url\":\"gapinvoice://" + server.invoice("15550202", "Trail map", "IRT", 300) + "\"}"));
        await("the invoice button shows", () -> {
            chat.listView.scrollBy(0, 1000); // the user scrolls down to the newest message
            return view(bot(chat, "Your bill"), "Pay bill") != null;
        });
        view(bot(chat, "Your bill"), "Pay bill").performClick();
        pay("Pay 300 IRT");
        await("the invoice is paid", () -> server.balance("15550201", "IRT") == 700 && server.balance("15550202", "IRT") == 300);

        peerSends(botMessage(6, "Buy the map", "{\"text\":\"Buy\",\"iap\":\"map-1\",\"amount\":200,\"currency\":\"irt\"}"));
        await("the pay button shows", () -> {
            chat.listView.scrollBy(0, 1000); // the user scrolls down to the newest message
            return view(bot(chat, "Buy the map"), "Buy") != null;
        });
        view(bot(chat, "Buy the map"), "Buy").performClick();
        pay("Pay 200 " + chat.getString(com.pelbenix.messenger.R.string.IRT));
        await("the price is paid", () -> server.balance("15550201", "IRT") == 500 && server.balance("15550202", "IRT") == 500);

        // a button that opens in a full web view, and an invoice's link, open their page on the web view screen
        peerSends(botMessage(7, "Our menu", "{\"text\":\"Menu\",\"url\":\"https://pages.example/menu\",\"open_in\":\"webview_full\"}"));
        await("the menu button shows", () -> {
            drag(chat.listView, -chat.listView.getHeight() / 2); // the user drags the list up to the newest message
            return bot(chat, "Our menu") != null && view(bot(chat, "Our menu"), "Menu") != null && onScreen(view(bot(chat, "Our menu"), "Menu"));
        });
        tap(view(bot(chat, "Our menu"), "Menu"));
        unnamed.WebViewFragment page = page(chat);
        assertEquals("https://pages.example/menu", org.robolectric.Shadows.shadowOf(page.binding.contentView).getLastLoadedUrl());
        tap(page.actionBar.backButtonImageView);
        await("the web view screen closes", () -> !page.isAdded());

        String invoice = server.invoice("15550202", "Trail guide", "IRT", 100);
        String text = "Your invoice <a href='gapInvoice://" + invoice + "'>Pay it</a>";
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":8\",\"data\":" + new com.google.gson.JsonPrimitive(text) + "}");
        await("the invoice's link shows", () -> {
            drag(chat.listView, -chat.listView.getHeight() / 2);
            return cell(chat, text) != null && view(cell(chat, text), "Pay it") != null && onScreen(view(cell(chat, text), "Pay it"));
        });
        tap(view(cell(chat, text), "Pay it"));
        unnamed.WebViewFragment payment = page(chat);
        String url = org.robolectric.Shadows.shadowOf(payment.binding.contentView).getLastLoadedUrl();
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server.baseUrl() + "/web/") + "[a-z]+/payment/invoice\\?section=gap_app&invoice_id=" + invoice.replace("/", "&sign=") + "&t=.+"));
        assertTrue("titled", shows(payment.actionBar, "Payment") && payment.actionBar.getTitleTextView().isShown());
        tap(payment.actionBar.backButtonImageView);
        await("the payment page closes", () -> !payment.isAdded());

        // the bot's reply keyboard shows its keys under the input when its chat opens, and a key sends its text
        peerSends("{\"type\":\"msgText\",\"identifier\":\"" + b.get("clientId").getAsString() + ":9\",\"data\":\"Tea or coffee?\",\"reply_keyboard\":\"[[{\\\"text\\\":\\\"Tea\\\"},{\\\"text\\\":\\\"Coffee\\\"}]]\"}");
        await("the question shows", () -> {
            drag(chat.listView, -chat.listView.getHeight() / 2); // the user drags the list up to the newest message
            return cell(chat, "Tea or coffee?") != null;
        });
        View back = chat.getView().findViewById(com.pelbenix.messenger.R.id.rlBack);
        androidx.fragment.app.FragmentManager screens = chat.getActivity().getSupportFragmentManager();
        await("the back arrow shows", () -> shown(back));
        tap(back);
        androidx.recyclerview.widget.RecyclerView rows = ((unnamed.ChatListFragment) screens.findFragmentByTag(unnamed.ChatListFragment.class.getSimpleName())).chatRecyclerView;
        await("the bot's row shows", () -> find(rows, v -> v instanceof com.pelbenix.messenger.demo.cell.ConversationCell && shown(v)) != null);
        tap(find(rows, v -> v instanceof com.pelbenix.messenger.demo.cell.ConversationCell && shown(v)));
        await("the chat opens again", () -> screens.findFragmentByTag("COMPOSE_TAG") instanceof ComposeFragment && screens.findFragmentByTag("COMPOSE_TAG") != chat);
        ComposeFragment again = (ComposeFragment) screens.findFragmentByTag("COMPOSE_TAG");
        await("the keys show", () -> again.getView() != null && shown(view(again.getView().findViewById(com.pelbenix.messenger.R.id.reply_keyboard), "Coffee")));
        tap(view(again.getView().findViewById(com.pelbenix.messenger.R.id.reply_keyboard), "Coffee"));
        JsonObject key = peerGets("msgText");
        while (!"Coffee".equals(key.get("data").getAsString())) key = peerGets("msgText"); // B's own text comes back first

        // a button that opens in a web view sheet: the sheet and its page stay when the device turns
        peerSends(botMessage(10, "Our hours", "{\"text\":\"Hours\",\"url\":\"https://pages.example/hours\",\"open_in\":\"webview\"}"));
        await("the hours button shows", () -> {
            drag(again.listView, -again.listView.getHeight() / 2);
            return bot(again, "Our hours") != null && view(bot(again, "Our hours"), "Hours") != null && onScreen(view(bot(again, "Our hours"), "Hours"));
        });
        tap(view(bot(again, "Our hours"), "Hours"));
        await("the sheet shows", () -> again.getChildFragmentManager().findFragmentByTag(unnamed.WebPageDialog.class.getName()) != null);
        app.recreate();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        unnamed.WebPageDialog sheet = (unnamed.WebPageDialog) app.get().getSupportFragmentManager().findFragmentByTag("COMPOSE_TAG").getChildFragmentManager().findFragmentByTag(unnamed.WebPageDialog.class.getName());
        assertTrue("the sheet is up after the turn", sheet.getDialog().isShowing());
        assertEquals("https://pages.example/hours", org.robolectric.Shadows.shadowOf(sheet.binding.webView).getLastLoadedUrl());
    }

    /** The web view screen, once it shows over the chat. */
    static unnamed.WebViewFragment page(ComposeFragment chat) throws InterruptedException {
        await("the web view screen shows", () -> chat.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.WebViewFragment.TAG) instanceof unnamed.WebViewFragment
                && chat.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.WebViewFragment.TAG).getView() != null
                && chat.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.WebViewFragment.TAG).getView().isShown()
                && chat.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.WebViewFragment.TAG).getView().getHeight() > 0);
        return (unnamed.WebViewFragment) chat.getActivity().getSupportFragmentManager().findFragmentByTag(unnamed.WebViewFragment.TAG);
    }

    /** The text view under root that shows a tappable bot command. */
    static TextView command(View root) {
        if (root instanceof TextView && ((TextView) root).getText() instanceof android.text.Spanned
                && ((android.text.Spanned) ((TextView) root).getText()).getSpans(0, ((TextView) root).length(), com.pelbenix.messenger.util.ClickableURLSpanCommand.class).length > 0) return (TextView) root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView v = command(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        return null;
    }

    /** B's message with one row of these inline buttons. */
    String botMessage(int n, String text, String button) {
        JsonObject m = new JsonObject();
        m.addProperty("type", "msgText");
        m.addProperty("identifier", b.get("clientId").getAsString() + ":" + n);
        m.addProperty("data", text);
        m.addProperty("inline_keyboard", "[[" + button + "]]");
        return m.toString();
    }

    /** Waits for the pay dialog with this text and taps its pay button. */
    static void pay(String text) throws Exception {
        await("the pay dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && text.equals(String.valueOf(((com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).message)));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(-1).performClick();
    }

    static BotCell bot(ComposeFragment chat, String text) {
        for (int i = 0; i < chat.listView.getChildCount(); i++)
            if (chat.listView.getChildAt(i) instanceof BotCell && text.equals(((BotCell) chat.listView.getChildAt(i)).message.msgData))
                return (BotCell) chat.listView.getChildAt(i);
        return null;
    }

    /** The text view under root that shows the text. */
    static TextView view(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                TextView v = view(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }
}
