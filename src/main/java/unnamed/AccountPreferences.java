/*
 * Stores per-account settings in one private SharedPreferences file per account index. Callers get
 * the instance through getInstance, which creates it lazily. Every typed setter goes through
 * putValue, which writes asynchronously with apply. Getters read straight from prefs with fixed
 * fallbacks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelbenix.messenger.app.SmsApp;

import java.util.Set;

public class AccountPreferences {
	public SharedPreferences prefs = null;
	/**
	 * Indexed by account id, so valid ids are 0 to 2; any other id throws
	 * ArrayIndexOutOfBoundsException in getInstance.
	 */
	public static volatile AccountPreferences[] INSTANCES = new AccountPreferences[3];

	/**
	 * The first read is an unlocked fast path. The second read under the class lock stops two
	 * threads from both creating an instance for the same id.
	 */
	public static AccountPreferences getInstance(int id) {
		AccountPreferences localInstance = INSTANCES[id];
		if (localInstance == null) {
			synchronized (AccountPreferences.class) {
				localInstance = INSTANCES[id];
				if (localInstance == null) {
					// The array is cloned and the copy swapped in, never written in place, so the
					// volatile write publishes the new instance and an unlocked reader sees either
					// the old array or the complete new one.
					AccountPreferences[] copy = INSTANCES.clone();
					copy[id] = localInstance = new AccountPreferences(id);
					INSTANCES = copy;
				}
			}
		}
		return localInstance;
	}

	public AccountPreferences(int accountId) {
		// The file name is "account_" plus the id, so id 1 opens "account_1" and accounts never
		// share keys.
		prefs = SmsApp.appContext.getSharedPreferences("account_" + accountId, Context.MODE_PRIVATE);
	}

	public boolean getSureNicknameNull(boolean defVal) {
		return prefs.getBoolean(" sureNicknameNULL", defVal);
	}

	public void setSureNicknameNull(boolean mboolean) {
		putValue(" sureNicknameNULL", mboolean);
	}

	public void setToken(String token) {
		putValue("PROPERTY_TOKEN", token);
	}

	public void setMqttUserId(int value) {
		putValue("MQTT_USERID", value);
	}
	/**
	 * Dispatches on the runtime type of value; a Set is stored as a string set, so its elements
	 * must be Strings. Any other type, or null, matches no branch, and apply then commits an empty
	 * edit that leaves the key unchanged. apply returns at once and writes to disk in the
	 * background.
	 */
	public final void putValue(String key, Object value) {
		SharedPreferences.Editor editor = prefs.edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Set) {
			editor.putStringSet(key, (Set) value);
		}
		editor.apply();
	}
	/**
	 * When nothing is stored, each chat-kind id getter below returns its own fixed string default,
	 * and these defaults differ from one kind to the next.
	 */
	public String getGeneralChannelId() {
		return prefs.getString("generalchannel_id", "30000000");
	}

	public String getGroupChatId() {
		return prefs.getString("GroupChat_id", "10000000");
	}

	public String getPrivateChatId() {
		return prefs.getString("PrivateChat_id", "1");
	}

	public String getServiceChatId() {
		return prefs.getString("ServiceChat_id", "20000000");
	}
	public String getMusicPlayerChannelId() {
		return prefs.getString("musicplayerchannel_id", "40000000");
	}
	public void setImportGroupFinishWithFailure(boolean importGroupFinishWithFailure) {
		putValue("IMPORT_GROUP_FINISH_WITH_FAILURE", importGroupFinishWithFailure);
	}

	public boolean getAskAboutContacts(boolean defaultValue) {
		return prefs.getBoolean("askAboutContacts", defaultValue);
	}

	public void setAskAboutContacts(boolean value) {
		putValue("askAboutContacts", value);
	}

	public void setCategoryInsertDefault(boolean value) {
		putValue("CategoryInsertDefault", value);
	}

	public void setConvsLastSelectedCategory(long value) {
		putValue("ConvsLastSelectedCategory", value);
	}

	public void setConvsLastSelectedCategoryPosition(int value) {
		putValue("ConvsLastSelectedCategoryPosition", value);
	}
	public void setMqttClientId(String id) {
		putValue("MQTT_CLIENTID", id);
	}
	public boolean isGroupImported() {
		return prefs.getBoolean("GROUP_IMPORTED", false);
	}
	public void setGroupImported(boolean importGroupFinishWithFailure) {
		putValue("GROUP_IMPORTED", importGroupFinishWithFailure);
	}
	public void setAfterLogin(boolean afterLogin) {
		putValue("isAfterLogin", afterLogin);
	}

	public void setNotificationOnScreen(boolean onScreen) {
		putValue("IsNotificationOnScreen", onScreen);
	}

	public void setMobile(String mobile) {
		putValue("PROPERTY_MOBILE", mobile);
	}

	public Boolean getAdLoadVideoDownloaded(Boolean pDefaultValue) {
		return prefs.getBoolean("ad_load_video_downloaded", pDefaultValue);
	}

	public void setPinnedConvs(String pPinnedConvsList) {
		putValue("PROPERTY_PINNED_CONVS", pPinnedConvsList);
	}

	public void setRegPinRetry(int retry) {
		putValue("REG_PIN_RETRY", retry);
	}

	public void setMqttServerAddress(String address) {
		// A null or empty address is ignored, so the previously stored address is kept.
		if(!TextUtils.isEmpty(address)) {
			putValue("MQTT_SERVER_ADDRESS", address);
		}
	}

	public void setMqttServerAddressSchemaAlert(String address) {
		putValue("MQTT_SERVER_ADDRESS_SCHEMA_ALERT", address);
	}

	public void setMqttServerAddressSchemaChooser(int position) {
		putValue("MQTT_SERVER_ADDRESS_SCHEMA_CHOOSER", position);
	}

	public void setMqttServerAddressSchemaMain(String address) {
		putValue("MQTT_SERVER_ADDRESS_SCHEMA_MAIN", address);
	}

	public void setSipPassword(String password) {
		putValue("SIP_PASSWORD", password);
	}
}
