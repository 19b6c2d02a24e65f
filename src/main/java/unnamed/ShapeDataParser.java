/*
 * Turns one JSON path object into ShapeData: a start vertex, a closed flag and one cubic segment
 * per edge. parse reads the keys into local lists and checks that all three point lists are
 * present. Then, for each edge, it converts the first vertex's out tangent and the next vertex's
 * in tangent into absolute control points; both tangents are stored relative to their own vertex.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Reads a path: closed flag, vertices, in and out tangents (relative to their vertex). */
public class ShapeDataParser implements ValueParser<ShapeData> {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * Index order here is the case order in parse: 0 closed, 1 vertices, 2 in tangents, 3 out
     * tangents.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        // The object may come wrapped in a one-element array; the wrapper is consumed here and
        // closed after the object.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
        }
        boolean closed = false;
        List<PointF> pointsArray = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;
                case 1:
                    pointsArray = parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }
        if (pointsArray == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // No vertices gives an empty shape at the origin, open even if c was true.
        if (pointsArray.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CurveSegment>emptyList());
        }
        int length = pointsArray.size();
        PointF vertex = pointsArray.get(0);
        List<CurveSegment> curves = new ArrayList<>(length);
        // For the edge from vertex i-1 to vertex i: cp1 is vertex i-1 plus its out tangent, and
        // cp2 is vertex i plus its in tangent. Vertices (0,0),(10,0) with out (2,0) and in (-2,0)
        // give cp1 (2,0), cp2 (8,0), end (10,0).
        for (int i = 1; i < length; i++) {
            vertex = pointsArray.get(i);
            PointF previousVertex = pointsArray.get(i - 1);
            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);
            curves.add(new CurveSegment(new PointF(previousVertex.x + cp1.x, previousVertex.y + cp1.y),
                    new PointF(vertex.x + cp2.x, vertex.y + cp2.y), vertex));
        }
        // A closed path gains one more segment, from the last vertex back to the first, so three
        // vertices give three segments instead of two.
        if (closed) {
            vertex = pointsArray.get(0);
            PointF previousVertex = pointsArray.get(length - 1);
            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);
            curves.add(new CurveSegment(new PointF(previousVertex.x + cp1.x, previousVertex.y + cp1.y),
                    new PointF(vertex.x + cp2.x, vertex.y + cp2.y), vertex));
        }
        return new ShapeData(pointsArray.get(0), closed, curves);
    }

    private static List<PointF> parsePoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            points.add(JsonValueParser.parsePoint(reader, scale));
        }
        reader.endArray();
        return points;
    }
}
