/*
 * Gathers the audio pieces a call needs: a ringtone player, a tone controller, a partial wake lock
 * and a SoundPool built by a factory picked by SDK level (26+, 21+ or older). The pool is created
 * before the two call sounds are loaded into it, and their sample ids are kept for playback.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;

public class CallAudioController {
	public final RingtonePlayer ringtonePlayer;
	public final ToneController toneController;
	public final Context context;
	public final PowerManager.WakeLock screenLock;
	public final SoundPool soundPool;
	public final SoundPoolFactory soundPlayer;
	public final int connectedSoundId;
	public final int endSoundId;

	public CallAudioController(@NonNull Context context) {
		this.context = context.getApplicationContext();
		this.ringtonePlayer = new RingtonePlayer(context);
		this.toneController = new ToneController(context);
		// Created but not acquired here; a partial wake lock keeps the CPU running, not the
		// screen.
		this.screenLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "messenger:call");
		int factoryFlags = SoundPoolFactory.flags;
		int sdk = Build.VERSION.SDK_INT;
		this.soundPlayer = sdk >= 26 ? new SoundPoolFactory.Api26(context, null)
				: sdk >= 21 ? new SoundPoolFactory.Api21(context, null) : new SoundPoolFactory.Legacy(context, null);
		this.soundPool = soundPlayer.createSoundPool();
		this.connectedSoundId = this.soundPool.load(context, 2131755020, 1);
		this.endSoundId = this.soundPool.load(context, 2131755023, 1);
	}

	public AudioManager getAudioManager() {
		return SystemServiceUtils.getAudioManager(context);
	}
}
