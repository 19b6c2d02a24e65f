/*
 * Draws one brush stroke into the renderer's offscreen texture with OpenGL ES 2.0, so it must run
 * on the thread that holds the GL context. run binds the renderer's framebuffer and lays stamp
 * points along the stroke into the renderer's shared point buffer. It turns each point into a
 * rotated, textured quad within one triangle strip and draws the strip with the brush shader.
 * Whether or not anything was drawn, it then unbinds the framebuffer, reports the drawn pixel
 * bounds to the renderer's listener, merges them into the renderer's accumulated bounds and runs
 * onDone.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FramebufferDrawTask implements Runnable {
	public final FramebufferRenderer renderer;
	public final BrushStroke request;
	public final boolean clearFirst;
	public final Runnable onDone;

	public FramebufferDrawTask(FramebufferRenderer framebufferRenderer,
							   BrushStroke drawRequest,
							   boolean clearFirst,
							   Runnable onDone) {
		this.renderer = framebufferRenderer;
		this.request = drawRequest;
		this.clearFirst = clearFirst;
		this.onDone = onDone;
	}

	@Override
	public void run() {
		renderer.currentRequest = request;
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.getFramebuffer());
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, renderer.getTexture(), 0);

		LayoutHelper.checkGlError();
		// Stays null when the framebuffer is incomplete, no shader is found or the stroke has no
		// points, so listeners receive null in those cases.
		RectF bounds = null;
		draw:
		if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE) {
			GLES20.glViewport(0, 0, (int) renderer.size.width, (int) renderer.size.height);
			if (clearFirst) {
				GLES20.glClearColor(0f, 0f, 0f, 0f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			}
			// Leaving here skips drawing, but the framebuffer is still unbound and the listener and onDone still run.
			if (renderer.shaderPrograms == null) break draw;

			ShaderProgram shaderProgram = renderer.shaderPrograms.get(renderer.settings.isLight() ? "brushLight" : "brush");
			if (shaderProgram == null) break draw;

			GLES20.glUseProgram(shaderProgram.programId);

			// The stamp texture is made once from the settings and reused by later strokes.
			if (renderer.textureHolder == null) {
				renderer.textureHolder = new BitmapTexture(renderer.settings.getStamp());
			}

			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureHolder.getTextureId());
			GLES20.glUniformMatrix4fv(shaderProgram.uniformLocations.get("mvpMatrix"), 1, false, FloatBuffer.wrap(renderer.mvpMatrix));
			// The sampler uniform points at texture unit 0, where the stamp was bound just above.
			GLES20.glUniform1i(shaderProgram.uniformLocations.get("texture"), 0);

			BrushStroke drawRequest = this.request;
			PointBuffer pointBuffer = renderer.pointBuffer;
			// Brush parameters are written into the shared point buffer, overwriting the values
			// left by the previous stroke.
			pointBuffer.baseSize = drawRequest.weight;
			pointBuffer.density = drawRequest.brush.getSpacing();
			pointBuffer.alpha = drawRequest.brush.getAlpha();
			pointBuffer.angle = drawRequest.brush.getAngle();
			pointBuffer.scale = drawRequest.brush.getScale();

			int pointCount = drawRequest.points == null ? 0 : drawRequest.points.size();
			if (pointCount != 0) {
				// A single point gets one stamp at the full scaled size, with no spacing, using
				// the brush angle or 0.
				if (pointCount == 1) {
					Vector3[] pointArray = new Vector3[drawRequest.points.size()];
					drawRequest.points.toArray(pointArray);

					Vector3 point = pointArray[0];
					float adjustedBaseSize = pointBuffer.baseSize * pointBuffer.scale;
					PointF pointF = point.toPointF();

					float angle = Math.abs(pointBuffer.angle) > 0.0f ? pointBuffer.angle : 0.0f;

					float alpha = pointBuffer.alpha;
					pointBuffer.reset();
					pointBuffer.advance(1);

					pointBuffer.addPoint(pointF, adjustedBaseSize, angle, alpha, 0);
				} else {
					int size = drawRequest.points.size();
					Vector3[] vectorPoints = new Vector3[size];
					drawRequest.points.toArray(vectorPoints);
					pointBuffer.reset();

					// Walks each pair of consecutive points and places a stamp every step units
					// along the segment; timestamp carries the overshoot past one segment's end
					// into the next segment as its starting offset.
					for (int i = 0; i < size - 1; i++) {
						Vector3 from = vectorPoints[i];
						Vector3 to = vectorPoints[i + 1];

						double distance = from.distanceTo(to);
						double deltaX = to.coordX - from.coordX;
						double deltaY = to.coordY - from.coordY;
						double deltaZ = to.coordZ - from.coordZ;

						Vector3 vector3 = new Vector3(1.0D, 1.0D, 0.0D);

						// A non-zero brush angle fixes every stamp's rotation; otherwise the
						// stamps follow the segment's direction in radians.
						float angle = Math.abs(pointBuffer.angle) > 0.0F ? pointBuffer.angle : (float) Math.atan2(deltaY, deltaX);
						float adjustedBaseSize = (pointBuffer.baseSize * pointBuffer.scale);
						// Spacing grows with stamp size but never drops below 1. Example: weight
						// 10, scale 1 and spacing 0.2 give a step of 2.
						double step = (double) Math.max(1.0F, pointBuffer.density * adjustedBaseSize);

						// A zero-length segment keeps the placeholder direction (1, 1, 0) instead
						// of dividing by zero.
						if (distance > 0.0D) {
							double inverseDistance = 1.0D / distance;
							vector3 = new Vector3(deltaX * inverseDistance, deltaY * inverseDistance, deltaZ * inverseDistance);
						}

						// Points flagged dirty get their alpha raised by 15 percent and capped at
						// 1; for example, 0.9 becomes 1.0.
						float centerAlpha = Math.min(1.0F, pointBuffer.alpha * 1.15F);
						boolean fromCenter = from.dirty;
						boolean toCenter = to.dirty;

						double lengthRemaining = distance - pointBuffer.timestamp;
						// steps estimates how many stamps fit, and advance reserves them before
						// writing starts at the old count. Example: distance 5, step 2 and offset
						// 0 give ceil(2.5) = 3 stamps, at 0, 2 and 4.
						int steps = (int) Math.ceil(lengthRemaining / step);
						int index = pointBuffer.count;

						pointBuffer.advance(steps);

						// Each stored point is five floats of four bytes, so its byte offset is
						// the point index times 20.
						if (pointBuffer.buffer != null && index >= 0 && index < pointBuffer.capacity) {
							((Buffer) pointBuffer.buffer).position(index * 5 * 4);
						}

						boolean canAdd;

						Vector3 currentPoint = from.add(vector3.scale(pointBuffer.timestamp));
						double distanceTraveled = pointBuffer.timestamp;

						// Stops early when addPoint reports no room; only the first stamp of a
						// segment can use the raised alpha.
						for (canAdd = true; distanceTraveled <= distance; distanceTraveled += step) {
							float pointAlpha = fromCenter ? centerAlpha : pointBuffer.alpha;
							canAdd = pointBuffer.addPoint(currentPoint.toPointF(), adjustedBaseSize, angle, pointAlpha, -1);
							if (!canAdd) {
								break;
							}

							currentPoint = currentPoint.add(vector3.scale(step));
							fromCenter = false;
						}

						if (canAdd && toCenter) {
							pointBuffer.advance(1);
							pointBuffer.addPoint(to.toPointF(), adjustedBaseSize, angle, centerAlpha, -1);
						}

						// In the example above, distanceTraveled ends at 6, so the next segment
						// starts 1 unit in.
						pointBuffer.timestamp = distanceTraveled - distance;
					}
				}

				drawRequest.width = pointBuffer.timestamp;

				bounds = new RectF(0F, 0F, 0F, 0F);

				PointBuffer filledBuffer = renderer.pointBuffer;
				if (filledBuffer.count != 0) {
					// Four vertices per point plus up to two degenerate vertices joining neighbouring quads
					ByteBuffer byteBuffer = ByteBuffer.allocateDirect(((filledBuffer.count - 1) * 2 + filledBuffer.count * 4) * 20);
					byteBuffer.order(ByteOrder.nativeOrder());
					FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
					((Buffer) floatBuffer).position(0);

					if (filledBuffer.buffer != null && filledBuffer.capacity > 0) {
						((Buffer) filledBuffer.buffer).position(0);
					}

					// Counts the vertices written; for n points it reaches 4n + 2(n - 1), which
					// matches the allocation. For example, 3 points give 16 vertices, or 320
					// bytes.
					int text = 0;

					for (int pointIndex = 0; pointIndex < filledBuffer.count; pointIndex++) {

						float x = filledBuffer.readFloat();
						float y = filledBuffer.readFloat();
						float radius = filledBuffer.readFloat();
						float angleRadians = filledBuffer.readFloat();
						float pointAlpha = filledBuffer.readFloat();
						RectF rectF = new RectF(x - radius, y - radius, x + radius, y + radius);
						float[] matrixValues = new float[8];

						matrixValues[0] = rectF.left;
						matrixValues[1] = rectF.top;
						matrixValues[2] = rectF.right;
						matrixValues[3] = rectF.top;
						matrixValues[4] = rectF.left;
						matrixValues[5] = rectF.bottom;
						matrixValues[6] = rectF.right;
						matrixValues[7] = rectF.bottom;

						float centerX = rectF.centerX();
						float centerY = rectF.centerY();
						Matrix matrix = new Matrix();
						float rotation = (float) Math.toDegrees(angleRadians);
						matrix.setRotate(rotation, centerX, centerY);
						matrix.mapPoints(matrixValues);
						matrix.mapRect(rectF);
						// The rotated box is widened to whole pixels before it joins the bounds.
						// Because bounds starts empty, RectF.union takes the first box as it is
						// rather than stretching to the origin.
						rectF.left = (int) Math.floor(rectF.left);
						rectF.top = (int) Math.floor(rectF.top);
						rectF.right = (int) Math.ceil(rectF.right);
						rectF.bottom = (int) Math.ceil(rectF.bottom);

						RectF totalBounds = bounds;

						totalBounds.union(rectF);

						// Every quad after the first is preceded by a copy of its first corner,
						// and every quad except the last is followed by a copy of its last corner.
						if (text != 0) {
							floatBuffer.put(matrixValues[0]);
							floatBuffer.put(matrixValues[1]);
							floatBuffer.put(0f);
							floatBuffer.put(0f);
							floatBuffer.put(pointAlpha);
							text++;
						}

						floatBuffer.put(matrixValues[0]);
						floatBuffer.put(matrixValues[1]);
						floatBuffer.put(0f);
						floatBuffer.put(0f);
						floatBuffer.put(pointAlpha);

						floatBuffer.put(matrixValues[2]);
						floatBuffer.put(matrixValues[3]);
						floatBuffer.put(1f);
						floatBuffer.put(0f);
						floatBuffer.put(pointAlpha);

						floatBuffer.put(matrixValues[4]);
						floatBuffer.put(matrixValues[5]);
						floatBuffer.put(0f);
						floatBuffer.put(1f);
						floatBuffer.put(pointAlpha);

						floatBuffer.put(matrixValues[6]);
						floatBuffer.put(matrixValues[7]);
						floatBuffer.put(1f);
						floatBuffer.put(1f);
						floatBuffer.put(pointAlpha);
						text += 4;

						if (pointIndex != filledBuffer.count - 1) {
							floatBuffer.put(matrixValues[6]);
							floatBuffer.put(matrixValues[7]);
							floatBuffer.put(1f);
							floatBuffer.put(1f);
							floatBuffer.put(pointAlpha);
							text++;
						}
					}

					((Buffer) floatBuffer).position(0);

					// Interleaved layout with a 20-byte stride: attribute 0 is the position,
					// attribute 1 is the corner texture coordinate starting at float 2, and
					// attribute 2 is the alpha at float 4. Each slice fixes the start of one
					// attribute.
					GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 20, floatBuffer.slice());
					GLES20.glEnableVertexAttribArray(0);

					((Buffer) floatBuffer).position(2);
					//Normalise
					GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, true, 20, floatBuffer.slice());
					GLES20.glEnableVertexAttribArray(1);

					((Buffer) floatBuffer).position(4);
					GLES20.glVertexAttribPointer(2, 1, GLES20.GL_FLOAT, true, 20, floatBuffer.slice());
					GLES20.glEnableVertexAttribArray(2);

					GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, text);
				}
			}
		}

		// Reached even when the framebuffer was incomplete, so later GL work draws to the default
		// target.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		FramebufferRenderer.Listener listener = renderer.listener;
		if (listener != null) {
			listener.onDrawn(bounds);
		}

		// The renderer keeps the union of all stroke bounds. A null result leaves that union
		// unchanged, or leaves it null if nothing has been recorded yet.
		if (renderer.bounds != null) {
			if (bounds != null) renderer.bounds.union(bounds);
		} else {
			renderer.bounds = bounds;
		}

		if (onDone != null) {
			onDone.run();
		}
	}

}
