/*
 * Plays short UI sounds from one SoundPool on the system stream and does nothing while the ringer
 * is silent. Each play method builds a pool on demand if the instance has none, with a listener
 * that plays every sample as soon as it loads. playTone picks a preloaded sample by index, while
 * playNotify and playTyping load their sample on their first call and play it afterwards. A sample
 * id of 0 means there is nothing to play.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.pelbenix.messenger.app.SmsApp;

/**
 * The Activity constructor leaves soundPool null and every tone id at 0. The no-arg constructor
 * creates the pool, loads the tones and registers a load listener for the notify and typing sounds.
 */
public class SoundPlayer{
	
	public SoundPool soundPool;
	/**
	 * 0 marks a tone with no loaded sample; playTone skips it.
	 */
	public int soundId0 = 0, soundId1 = 0, soundId2 = 0, soundId3 = 0, soundId4 = 0,
			soundId5 = 0, soundId6 = 0, soundId7 = 0, soundId8 = 0, soundId9 = 0, 
			soundId10 = 0, soundId11 = 0, soundId12 = 0;
	public int notifySoundId;
	public int typingSoundId;
	
	/**
	 * Set before the load, so each of these sounds is requested at most once per instance, even if
	 * load returns 0.
	 */
	public boolean notifyLoaded = false;
	public boolean typingLoaded = false;

	public final AudioManager audioManager;

	public SoundPlayer(Activity activity){
		this.audioManager = (AudioManager) SmsApp.appContext
				.getSystemService(Context.AUDIO_SERVICE);
	}
	
	public void playTone( int tone ) {
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			return;
		}
		if (soundPool == null) {
			// Allows at most 3 streams at once. The listener plays each sample whose load reports
			// status 0.
			soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (status == 0) {
						soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
					}
				}
			});
		}
		// Only tones 0 to 11 map to a field; any other value leaves soundId at 0. For example,
		// tone 3 plays soundId3 and tone 20 plays nothing.
		int soundId = 0;
		switch (tone) {
		case 0:
			soundId = soundId0;
			break;
		case 1:
			soundId = soundId1;
			break;
		case 2:
			soundId = soundId2;
			break;
		case 3:
			soundId = soundId3;
			break;
		case 4:
			soundId = soundId4;
			break;
		case 5:
			soundId = soundId5;
			break;
		case 6:
			soundId = soundId6;
			break;
		case 7:
			soundId = soundId7;
			break;
		case 8:
			soundId = soundId8;
			break;
		case 9:
			soundId = soundId9;
			break;
		case 10:
			soundId = soundId10;
			break;
		case 11:
			soundId = soundId11;
			break;
		}
		if (soundId != 0) {
			soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	public void playNotify() {
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			return;
		}
		if (soundPool == null) {
			soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (status == 0) {
						soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
					}
				}
			});
		}
		if (notifySoundId == 0 && !notifyLoaded) {
			notifyLoaded = true;
			// On this first call the load is still running, so the immediate play below may not
			// sound; the pool's load listener plays the sample once it is ready.
			notifySoundId = soundPool.load(SmsApp.appContext, 2131755047, 1);
		} 
		if (notifySoundId != 0) {
			soundPool.play(notifySoundId, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	public void playTyping() {
		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			return;
		}
		if (soundPool == null) {
			soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (status == 0) {
						soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
					}
				}
			});
		}
		if (typingSoundId == 0 && !typingLoaded) {
			typingLoaded = true;
			// Same one-time load as the notify sound; later calls go straight to play.
			typingSoundId = soundPool.load(SmsApp.appContext, 2131755055, 1);
		}
		if (typingSoundId != 0) {
			soundPool.play(typingSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	/**
	 * soundPool is always null at this point, so the pool is always built here. Its listener plays
	 * only the notify and typing samples, so the tones loaded below stay silent as they finish
	 * loading.
	 */
	public SoundPlayer(){
		if(soundPool == null){
			soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
					if (status == 0 && (sampleId == notifySoundId || sampleId == typingSoundId)) {
						soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
					}
				}
			});
		}
		audioManager = (AudioManager) SmsApp.appContext
				.getSystemService(Context.AUDIO_SERVICE);
		// load returns tone ids before loading finishes, so a playTone call right after
		// construction may find its sample not yet ready.
		soundId0 = soundPool.load(SmsApp.appContext, 2131755024, 1);
		soundId1 = soundPool.load(SmsApp.appContext, 2131755025, 1);
		soundId2 = soundPool.load(SmsApp.appContext, 2131755026, 1);
		soundId3 = soundPool.load(SmsApp.appContext, 2131755027, 1);
		soundId4 = soundPool.load(SmsApp.appContext, 2131755028, 1);
		soundId5 = soundPool.load(SmsApp.appContext, 2131755029, 1);
		soundId6 = soundPool.load(SmsApp.appContext, 2131755030, 1);
		soundId7 = soundPool.load(SmsApp.appContext, 2131755031, 1);
		soundId8 = soundPool.load(SmsApp.appContext, 2131755032, 1);
		soundId9 = soundPool.load(SmsApp.appContext, 2131755033, 1);
		soundId10 = soundPool.load(SmsApp.appContext, 2131755035, 1);
		soundId11 = soundPool.load(SmsApp.appContext, 2131755034, 1);
		soundId12 = soundPool.load(SmsApp.appContext, 2131755022, 1);
	}
	
}
