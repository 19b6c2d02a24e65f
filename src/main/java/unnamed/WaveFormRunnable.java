/*
 * Parses a voice message's comma-separated waveform string into a 70-byte array. It then posts the
 * array, wrapped in a PendingScaledImage for the same cell, with zero delay. An empty or null
 * waveform does nothing. Any error is logged, and the raw waveform text is included when the
 * exception has no message.
 */
package unnamed;

import android.text.TextUtils;

public final class WaveFormRunnable implements Runnable {
    public final ImageOwner cell;

    public WaveFormRunnable(ImageOwner voiceCell) {
        this.cell = voiceCell;
    }

    @Override
    public final void run() {
        int sample;
        ImageOwner voiceCell = this.cell;
        try {
            if (!TextUtils.isEmpty(voiceCell.cell.message.fileModel.getWaveform())) {
                String[] split = voiceCell.cell.message.fileModel.getWaveform().split(",");
                // The array always has 70 entries. Shorter input leaves trailing zeros, and more
                // than 70 values overflow the array and end in the catch.
                byte[] waveform = new byte[70];
                // Values above 127 are clamped to the byte maximum.
                for (int index = 0; index < split.length; index++) {
                    if (Integer.parseInt(split[index]) > 127) {
                        sample = Byte.MAX_VALUE;
                    } else {
                        // Values below -128 make parseByte throw. Example: "10,200,-5" yields 10,
                        // 127, -5, followed by zeros.
                        sample = Byte.parseByte(split[index]);
                    }
                    waveform[index] = (byte) sample;
                }
                // The array is handed off whole after parsing. A partial parse never gets posted.
                AppUtils.postDelayed(new PendingScaledImage(voiceCell, waveform), 0L);
            }
        } catch (Exception e) {
            AppUtils.logException(new Exception("msgVoiceCell -> bindWaveView Error : \n\n*****" + (e.getMessage() != null ? e.getMessage() : StringHelpers.newBuilderString("e.getMessage is null,  \n waveForm =").append(voiceCell.cell.message.fileModel.getWaveform()).toString())));
            e.printStackTrace();
        }
    }
}
