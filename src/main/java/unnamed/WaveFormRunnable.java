package unnamed;

import android.text.TextUtils;

/**
 * Parses a comma-separated waveform into bytes off the main thread, then posts the result.
 */
public final class WaveFormRunnable implements Runnable {
    public final ImageOwner cell;

    public WaveFormRunnable(ImageOwner voiceCell) {
        this.cell = voiceCell;
    }

    @Override
    public final void run() {
        int i;
        ImageOwner voiceCell = this.cell;
        try {
            if (!TextUtils.isEmpty(voiceCell.cell.message.fileModel.getWaveform())) {
                String[] split = voiceCell.cell.message.fileModel.getWaveform().split(",");
                // A fixed 70 entries; more values than that throw, which the catch below logs.
                byte[] bArr = new byte[70];
                // Values above 127 are clamped to the byte maximum.
                for (int i2 = 0; i2 < split.length; i2++) {
                    if (Integer.parseInt(split[i2]) > 127) {
                        i = Byte.MAX_VALUE;
                    } else {
                        // Negative values below -128 make parseByte throw, and the catch logs the
                        // error.
                        i = Byte.parseByte(split[i2]);
                    }
                    bArr[i2] = (byte) i;
                }
                AppUtils.postDelayed(new PendingScaledImage(voiceCell, bArr), 0L);
            }
        } catch (Exception e) {
            AppUtils.logException(new Exception("msgVoiceCell -> bindWaveView Error : \n\n*****" + (e.getMessage() != null ? e.getMessage() : StringHelpers.newBuilderString("e.getMessage is null,  \n waveForm =").append(voiceCell.cell.message.fileModel.getWaveform()).toString())));
            e.printStackTrace();
        }
    }
}
