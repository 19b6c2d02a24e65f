package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import androidx.annotation.NonNull;

public class CallAudioController {
	public final RingtonePlayer preferenceStore;
	public final ToneController settingsStore;
	public final Context appContext;
	public final SoundPool soundPool;
	public final SoundPoolFactory soundPlayer;
	public final int clickSoundId;
	public final int tapSoundId;

	public CallAudioController(@NonNull Context context) {
		// The application context is kept so this object does not hold an Activity.
		this.appContext = context.getApplicationContext();
		this.preferenceStore = new RingtonePlayer(context);
		this.settingsStore = new ToneController(context);
		int factoryFlags = SoundPoolFactory.flags;
		int sdk = Build.VERSION.SDK_INT;
		// Picks the factory by API level: 26 and up, 21 to 25, or older.
		this.soundPlayer = sdk >= 26 ? new SoundPoolFactory.Api26(context, null)
				: sdk >= 21 ? new SoundPoolFactory.Api21(context, null) : new SoundPoolFactory.Legacy(context, null);
		this.soundPool = soundPlayer.createSoundPool();
		// SoundPool loads asynchronously. The ids are returned at once, and playing one before its
		// load completes produces no sound.
		this.clickSoundId = this.soundPool.load(context, 2131755020, 1);
		this.tapSoundId = this.soundPool.load(context, 2131755023, 1);
	}

	public AudioManager getAudioManager() {
		return ByteIo.getAudioManager(appContext);
	}
}
