/*
 * Shrinks a byte array of samples to targetSize values and hands the result to the callback
 * through ByteArrayUtils.mainHandler, not on the thread that calls run. An array no longer than
 * the target is passed to ByteArrayUtils.paste together with a fresh array of the target size. A
 * longer array is reduced by averaging every step-th sample into the bucket that matches its
 * position.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WaveformDownsampleTask implements Runnable {
    public final Function1<byte[], Unit> callback;
    public final byte[] samples;
    public final int targetSize;

    @Override // java.lang.Runnable
    public final void run() {
        byte[] data = this.samples;
        int size = this.targetSize;
        byte[] result = new byte[size];
        // Integer division happens before the conversion to double, so 15 samples into 10 gives
        // 1.0, not 1.5. step becomes larger than 1 from a ratio of 20 upward; for example, 1000
        // into 10 gives step 10.
        double ratio = data.length / size;
        int step = (int) Math.max(Math.floor(ratio / 10.0), 1.0);
        if (size >= data.length) {
            result = ByteArrayUtils.paste(result, data);
        } else {
            int bucket = 0;
            IntProgression range = new IntRange(0, data.length);
            if (step <= 0) {
                throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
            }
            int index = range.first;
            int last = range.last;
            IntProgression stepped = new IntProgression(index, last, range.step <= 0 ? -step : step);
            int end = stepped.last;
            int increment = stepped.step;
            if (increment >= 0 ? index <= end : index >= end) {
                // Averages the sampled values that fall into each output bucket.
                float sum = 0.0f;
                float count = 0.0f;
                while (true) {
                    // Gives the output bucket in proportion to the index. The long cast keeps size
                    // * index from overflowing int, for example 1000 * 3000000.
                    int target = (int) ((long) size * index / data.length);
                    if (bucket == target) {
                        count += (float) 1;
                        sum += (float) ByteArrayUtils.negate(data[index]);
                    } else {
                        // The index has moved into a new bucket. The finished bucket gets its
                        // truncated average and the current sample starts the next one. At index
                        // data.length there is no sample, so the new bucket starts empty.
                        result[bucket] = (byte) (int) (sum / count);
                        bucket = target;
                        sum = 0.0f;
                        count = 0.0f;
                        if (index < data.length) {
                            count = 1.0f;
                            sum = (float) ByteArrayUtils.negate(data[index]);
                        }
                    }
                    if (index == end) {
                        if (bucket < size) {
                            result[bucket] = (byte) (int) (sum / count);
                        }
                        break;
                    }
                    index += increment;
                }
            }
        }
        // Copied into a final local because result is reassigned above, and the anonymous Runnable
        // can only capture effectively final variables.
        final byte[] output = result;
        ByteArrayUtils.mainHandler.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                WaveformDownsampleTask.this.callback.invoke(output);
            }
        });
    }

    public WaveformDownsampleTask(byte[] samples, int targetSize, Function1<byte[], Unit> drawableTransform) {
        this.samples = samples;
        this.targetSize = targetSize;
        this.callback = drawableTransform;
    }
}
