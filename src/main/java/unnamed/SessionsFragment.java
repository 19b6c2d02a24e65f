/*
 * Screen that lists the account's login sessions. onCreateView inflates and themes the layout,
 * adds the action bar and wires the click listeners. onResume fetches /user/sessions.json and,
 * when the fragment is visible, writes the current session into the header views and every other
 * session into the sessions field. The inner adapter reads that field directly, and
 * terminateLastSession uses it too, so it must hold a list before either one runs. A failed
 * request or a parse error hides the header and shows the empty text.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionsFragment extends BaseFragment {
   public SessionsFragmentBinding binding;
   public MainActivity activity;
   /**
    * Sessions other than the current one, in response order; null until the first response arrives
    * and null again after a parse error.
    */
   public List<ActiveSession> sessions;
   /**
    * Rebuilt on each successful load that finds at least one other session.
    */
   public SessionsFragment.SessionsAdapter adapter;

   /**
    * Ends the session at the end of the sessions list. With a null or empty list, the get throws,
    * the empty catch swallows it, and nothing is sent.
    */
   public void terminateLastSession() {
      if (AppUtils.isConnected(accountId)) {
         try {
            ChatCommandSender sender = ChatCommandSender.getInstance(accountId);
            List<ActiveSession> sessions = this.sessions;
            sender.terminateDevice(sessions.get(sessions.size() - 1).id, new RequestListener() {
               @Override
               public void onSuccess(MqttActionToken request) {
                  // The reply can arrive after the view is destroyed, so the refresh is skipped
                  // then.
                  if (SessionsFragment.this.getView() == null) {
                     return;
                  }

                  // The refresh is posted with zero delay so that it runs on the UI thread.
                  AppUtils.postOnUiThread(new SessionsRefreshTask(SessionsFragment.this), 0L);
               }

               @Override
               public void onFailure(MqttActionToken request, Throwable error) {
               }
            });
         } catch (Exception e) {
         }
      } else {
         // Offline: shows a toast and switches to the empty state without sending anything.
         AppUtils.showToast(LocaleHelper.getString(2131821743), 0);
         this.binding.headerLayout.setVisibility(View.GONE);
         this.binding.emptyText.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // activity stays null when the context is not an Activity; it is used later for the divider,
      // the layout manager and row inflation.
      if (context instanceof Activity) {
         this.activity = (MainActivity)context;
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The binding must exist before onResume's callback runs, because every branch of that
      // callback touches it.
      this.binding = (SessionsFragmentBinding)DataBindingUtil.inflate(inflater, 2131558570, container, false);
      ((ViewGroup) this.binding.getRoot()).setBackgroundColor(ThemeColors.getColor("defaultBackground"));
      this.binding.cardTop.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
      this.binding.cardMiddle.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
      this.binding.cardBottom.setCardBackgroundColor(ThemeColors.getColor("cardviewBackground"));
      this.binding.divider.setBackgroundColor(ThemeColors.getColor("cardviewDivider"));
      // Creates the action bar, titles it and sets its menu handler; it is then inserted at index
      // 0 of the root so it sits above every other child.
      this.createActionBar(this.getContext());
      this.actionBar.setTitle(LocaleHelper.getString(2131820856));
      this.actionBar.setActionBarMenuOnItemClick(new SessionsMenuListener(this));
      ((ViewGroup) this.binding.getRoot()).addView(this.actionBar, 0);
      AppUtils.attachFragment(accountId, this);
      this.binding.leftButton.textView.setTypeface(FontManager.getTypeface(3));
      this.binding.leftButton.textView.setTextColor(ThemeColors.getColor("differentTitle"));
      this.binding.leftButton.textView.setText(LocaleHelper.getString(2131821076));
      this.binding.rightButton.textView.setTypeface(FontManager.getTypeface(3));
      this.binding.rightButton.textView.setTextColor(ThemeColors.getColor("differentTitle"));
      this.binding.rightButton.textView.setText(LocaleHelper.getString(2131821782));
      InfoDialogClick infoClick = new InfoDialogClick(this);
      this.binding.titleText.setOnClickListener(infoClick);
      this.binding.toolbarBinding.titleView.setTypeface(FontManager.getTypeface(5));
      this.binding.toolbarBinding.titleView.setTextColor(ThemeColors.getColor("listTitle"));
      this.binding.toolbarBinding.subtitleView.setTextColor(ThemeColors.getColor("listTitle"));
      this.binding.toolbarBinding.extraView.setTextColor(ThemeColors.getColor("linkText"));
      this.binding.toolbarBinding.detailView.setTextColor(ThemeColors.getColor("listSubTitle"));
      // Vertical list with a tinted divider drawable; nested scrolling is off so the list scrolls
      // with its parent, and its size may change as the adapter's contents change.
      this.binding.contactsList.addItemDecoration(new DividerDecoration(this.activity, 1, AppUtils.getTintedDrawable(this.getContext(), 2131231885, ThemeColors.getColor("listDivider"))));
      this.binding.contactsList.setNestedScrollingEnabled(false);
      this.binding.contactsList.setHasFixedSize(false);
      // Orientation 1 is LinearLayoutManager's vertical constant; the layout is not reversed.
      this.binding.contactsList.setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
      TerminateSessionConfirmClickListener confirmClick = new TerminateSessionConfirmClickListener(this);
      this.binding.footerLayout.setOnClickListener(confirmClick);
      return this.binding.getRoot();
   }

   /**
    * Requests the session list every time the fragment resumes, so the screen reloads after the
    * user returns to it.
    */
   @Override
   public void onResume() {
      super.onResume();
      ApiClient client = new ApiClient(accountId);
      client.request(StringHelpers.appendTwo(new StringBuilder(), ApiConfig.baseUrl, "/user/sessions.json"), 0, new ApiClient.ResponseCallback() {
         // On failure the empty state replaces the header, and the list and adapter are left as
         // they were.
         @Override
         public void onFailure(ApiResult result) {
            SessionsFragment.this.binding.headerLayout.setVisibility(View.GONE);
            SessionsFragment.this.binding.emptyText.setVisibility(View.VISIBLE);
         }

         @Override
         public void onSuccess(ApiResult result) {
            // Replies that arrive while the fragment is not visible change no views and leave
            // sessions untouched.
            if (SessionsFragment.this.isVisible()) {
               SessionsFragment.this.binding.emptyText.setVisibility(View.GONE);
               SessionsFragment.this.binding.headerLayout.setVisibility(View.VISIBLE);
               SessionsFragment fragment = SessionsFragment.this;
               // The header reuses the session row layout, and its title, device, IP and status
               // views are filled only from the entry marked current.
               SessionItemBinding current = fragment.binding.toolbarBinding;
               TextView titleView = current.titleView;
               TextView deviceView = current.subtitleView;
               TextView ipView = current.detailView;
               TextView statusView = current.extraView;
               Object parserInstance = ApiResponseParser.lock;
               ArrayList<ActiveSession> list = new ArrayList<>();
               try {
                  // A reply with an exception or an empty body is treated as an empty list, not as
                  // an error: sessions becomes an empty list and the middle card is hidden.
                  if (result.exception == null && !TextUtils.isEmpty(result.message)) {
                     // Expects an object whose data array holds one object per session, with the
                     // keys current, project, app_version, device_agent, last_access, an optional
                     // last_ip and, for non-current entries, _id.
                     JSONArray data = new JSONObject(result.message).getJSONArray("data");
                     String lastIp = null;
                     for (int i = 0; i < data.length(); i++) {
                        if (data.getJSONObject(i).getBoolean("current")) {
                           // Title is the project and the version joined by a space; for example,
                           // project "web" and app_version "3.2" give "web 3.2".
                           String title = data.getJSONObject(i).getString("project") + " " + data.getJSONObject(i).getString("app_version");
                           JSONObject agent = data.getJSONObject(i).getJSONObject("device_agent");
                           // The device line is the company passed through capitalize, the model
                           // in upper case, " , ", the OS passed through capitalize, a space and
                           // the version; a model "x1" appears as "X1".
                           String device = AppUtils.capitalize(agent.getString("company")) + agent.getString("model").toUpperCase() + " , " + AppUtils.capitalize(agent.getString("operating_system")) + " " + agent.getString("version");
                           AppUtils.formatDate(Long.parseLong(data.getJSONObject(i).getString("last_access")));
                           if (data.getJSONObject(i).has("last_ip")) {
                              lastIp = data.getJSONObject(i).getString("last_ip");
                           }

                           titleView.setText(title);
                           deviceView.setText(device);
                           ipView.setText(lastIp);
                           statusView.setText(LocaleHelper.getString(2131821778));
                        } else {
                           // Each non-current entry becomes an ActiveSession. A missing _id or
                           // other required key throws a JSONException, which discards the whole
                           // list.
                           ActiveSession session = new ActiveSession();
                           session.id = data.getJSONObject(i).getString("_id");
                           session.title = data.getJSONObject(i).getString("project") + " " + data.getJSONObject(i).getString("app_version");
                           JSONObject agent = data.getJSONObject(i).getJSONObject("device_agent");
                           String company = agent.getString("company");
                           // Company and OS go through capitalize only when they are non-empty;
                           // empty values are joined unchanged.
                           if (!TextUtils.isEmpty(company)) {
                              company = AppUtils.capitalize(company);
                           }

                           String system = agent.getString("operating_system");
                           if (!TextUtils.isEmpty(system)) {
                              system = AppUtils.capitalize(system);
                           }

                           session.device = company + agent.getString("model").toUpperCase() + " , " + system + " " + agent.getString("version");
                           if (data.getJSONObject(i).has("last_ip")) {
                              session.ip = data.getJSONObject(i).getString("last_ip");
                           }

                           // last_access must be a numeric string; Long.parseLong throws a
                           // NumberFormatException on anything else, and that also discards the
                           // list.
                           session.lastAccess = AppUtils.formatDate(Long.parseLong(data.getJSONObject(i).getString("last_access")));
                           list.add(session);
                        }
                     }
                  } else {
                     new Exception("GetActiveSessionsTask->" + result.code + "->" + result.message + "->" + (result.exception != null ? result.exception.getMessage() : "--"));
                     Object logger = AppUtils.logger;
                  }
               } catch (Exception e) {
                  Object logger = AppUtils.logger;
                  // Any JSON or number error drops the partial results, so sessions becomes null
                  // and the empty state is shown.
                  list = null;
               }

               // sessions is replaced before any adapter is built, because the adapter reads this
               // field rather than a copy of its own.
               fragment.sessions = list;
               if (SessionsFragment.this.sessions == null) {
                  // Detaching the adapter stops it from calling size() on the null list.
                  SessionsFragment.this.binding.contactsList.setAdapter(null);
                  SessionsFragment.this.binding.headerLayout.setVisibility(View.GONE);
                  SessionsFragment.this.binding.emptyText.setVisibility(View.VISIBLE);
               } else if (SessionsFragment.this.sessions.size() > 0) {
                  // At least one other session exists, so the middle card is shown along with a
                  // fresh adapter over the new list.
                  SessionsFragment.this.binding.cardMiddle.setVisibility(View.VISIBLE);
                  SessionsFragment owner = SessionsFragment.this;
                  // owner.new is required because SessionsAdapter is an inner class bound to this
                  // fragment instance; the listener argument is null.
                  owner.adapter = owner.new SessionsAdapter(null);
                  owner = SessionsFragment.this;
                  owner.binding.contactsList.setAdapter(owner.adapter);
               } else {
                  // Only the current session exists, so the middle card that holds the list is
                  // hidden.
                  SessionsFragment.this.binding.cardMiddle.setVisibility(View.GONE);
               }
            }

         }
      });
   }

   /**
    * Adapter with no list of its own: every call reads SessionsFragment.this.sessions, so the
    * count and the rows follow whatever list that field holds at the time.
    */
   public class SessionsAdapter extends RecyclerView.Adapter {
      public SessionsAdapter(SessionsMenuListener listener) {
      }

      @Override
      public int getItemCount() {
         // Throws if sessions is null, which is why the null branch above detaches the adapter.
         return SessionsFragment.this.sessions.size();
      }

      /**
       * Sets the session at this position as the row binding's item.
       */
      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
         ((SessionsFragment.SessionsAdapter.SessionViewHolder)holder).binding.setItem(SessionsFragment.this.sessions.get(position));
      }

      @Override
      @NonNull
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Rows are inflated from the activity's inflater, so the fragment must be attached to a
         // MainActivity by then.
         return new SessionViewHolder((SessionItemBinding) DataBindingUtil.inflate(LayoutInflater.from(SessionsFragment.this.activity), 2131558735, parent, false));
      }

      /**
       * Row holder that sets fonts, colors and the icon tint once at creation, so binding a new
       * session only changes the content.
       */
      public class SessionViewHolder extends RecyclerView.ViewHolder {
         public SessionItemBinding binding;

         /**
          * Returns the enclosing fragment to code that holds only this row holder.
          */
         public SessionsFragment fragment() {
            return SessionsFragment.this;
         }

         public SessionViewHolder(@NonNull SessionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.titleView.setTypeface(FontManager.getTypeface(5));
            this.binding.extraView.setTypeface(FontManager.getTypeface(3));
            this.binding.subtitleView.setTypeface(FontManager.getTypeface(2));
            this.binding.detailView.setTypeface(FontManager.getTypeface(3));
            this.binding.titleView.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.extraView.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.subtitleView.setTextColor(ThemeColors.getColor("listTitle"));
            this.binding.detailView.setTextColor(ThemeColors.getColor("listSubTitle"));
            this.binding.icon.setColorFilter(ThemeColors.getColor("defaultIcon"), PorterDuff.Mode.SRC_IN);
            this.binding.icon.setVisibility(View.VISIBLE);
            SessionItemClickListener itemClick = new SessionItemClickListener(this);
            this.binding.getRoot().setOnClickListener(itemClick);
         }
      }
   }
}
