/*
 * Turns a JSON number list, bare or wrapped in an array, into GradientColor stop arrays, scaling
 * colour fractions to 0..255 and giving each opacity to the stop nearest its position.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads gradient stops: colorPoints groups of [position, r, g, b], then optional [position,
 * opacity] pairs that set the alpha of the colours.
 */
public class GradientColorParser implements ValueParser<GradientColor> {
    public final int colorPoints;

    public GradientColorParser(int colorPoints) {
        this.colorPoints = colorPoints;
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale) throws IOException {
        List<Float> array = new ArrayList<>();
        // A bare value list is read in place; only a bracketed one is opened and closed here.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        while (reader.hasNext()) {
            array.add((float) reader.nextDouble());
        }
        if (isArray) {
            reader.endArray();
        }
        // A negative count infers the stops from the list, e.g. 10 numbers give 2 stops, and the
        // last 2 numbers form one opacity pair.
        int points = colorPoints < 0 ? array.size() / 4 : colorPoints;
        float[] positions = new float[points];
        int[] colors = new int[points];
        // Stops with too few numbers behind them keep position 0 and colour 0.
        for (int i = 0; i < points && i * 4 + 3 < array.size(); i++) {
            positions[i] = array.get(i * 4);
            colors[i] = Color.argb(255, (int) (array.get(i * 4 + 1) * 255),
                    (int) (array.get(i * 4 + 2) * 255), (int) (array.get(i * 4 + 3) * 255));
        }
        for (int i = points * 4; i + 1 < array.size(); i += 2) {
            float position = array.get(i);
            int alpha = (int) (array.get(i + 1) * 255);
            int nearest = 0;
            // The closest stop wins, the earlier one on a tie; e.g. position 0.5 against stops 0.2
            // and 0.9 picks the first, since 0.3 is less than 0.4.
            for (int j = 1; j < points; j++) {
                if (Math.abs(positions[j] - position) < Math.abs(positions[nearest] - position)) {
                    nearest = j;
                }
            }
            if (points > 0) {
                colors[nearest] = Color.argb(alpha, Color.red(colors[nearest]), Color.green(colors[nearest]), Color.blue(colors[nearest]));
            }
        }
        return new GradientColor(positions, colors);
    }
}
