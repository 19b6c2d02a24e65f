/*
 * Turns the settings held in a DrawableProperties object into an Android Drawable. build() makes
 * the base shape: before Lollipop, when a pressed color is set and no gradient is used, it is a
 * StateListDrawable of two GradientDrawables; otherwise it is one GradientDrawable.
 * applyProperties() fills each GradientDrawable from the properties. applyTransforms() then runs
 * the stored transforms, adds padding and, on Lollipop and later, a ripple. The setters return the
 * builder so calls chain, and reset() clears the transforms, the properties and the pressed color
 * that build() may have set.
 */
package unnamed

import com.pelbenix.messenger.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.StateSet
import com.pelbenix.messenger.ui.drawabletoolbox.DrawableProperties
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger

class DrawableBuilder {
    /**
     * Keyed transforms in a TreeMap, so applyTransforms() runs them in ascending key order, each
     * taking the previous one's output.
     */
    private var transforms: TreeMap<Int, (Drawable) -> Drawable> = TreeMap()
    /**
     * Public, and replaced wholesale by reset(), so a reference taken before reset() keeps
     * pointing at the old settings.
     */
    @JvmField
    var properties: DrawableProperties = DrawableProperties()
    /**
     * Pressed-state color, separate from properties.solidColor (the normal fill). Only build()
     * sets it, from the ripple color before Lollipop, and only reset() clears it, so it carries
     * over into later builds.
     */
    private var solidColor: Int? = null

    private val mStateId = AtomicInteger(1)


    /**
     * @return Drawable instance.
     */
    fun build(): Drawable {
        val sdk = Build.VERSION.SDK_INT

        // The value assigned here stays on the builder after build() returns, and it also sends
        // the next check into the StateListDrawable branch.
        if (properties.useRipple && sdk < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop, the ripple color is shown as the pressed color.
            solidColor = properties.rippleColor
        }

        val shapeDrawable: Drawable
        // For example, API 19 with ripple and no gradient goes here; on Lollipop and later the
        // pressed color is handled instead by the ColorStateList built in applyProperties().
        if (sdk < Build.VERSION_CODES.LOLLIPOP && !properties.useGradient && solidColor != null) {

            val stateColorDrawable = ColorDrawable(Color.TRANSPARENT)

            val stateNormal = GradientDrawable()
            applyProperties(stateNormal)

            // Copied to a local val because a mutable property cannot be smart-cast after a null
            // check.
            val clickedColor = solidColor
            val stateClicked: GradientDrawable? = if (clickedColor == null) {
                null
            } else {
                // Same shape, corners and stroke as the normal state, with only the fill replaced
                // by the pressed color.
                GradientDrawable().apply {
                    applyProperties(this)
                    setColor(clickedColor)
                }
            }

            val stateDrawable = StateListDrawable()

            // Order matters: a StateListDrawable uses the first entry whose state set matches, and
            // WILD_CARD matches every state, so the pressed entry must be added before it.
            if (stateClicked != null) {
                stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), stateClicked)
            }

            stateDrawable.addState(StateSet.WILD_CARD, stateNormal)

            shapeDrawable = stateDrawable
        } else {
            shapeDrawable = GradientDrawable().apply {
                applyProperties(this)
            }
        }

        // Both branches end here, so transforms, padding and ripple apply to either kind of base
        // drawable.
        return applyTransforms(shapeDrawable)
    }

    /**
     *
     * @param radius Default corner radius applied to any corners.
     */
    fun setCornerRadius(radius: Int) = apply {
        // applyProperties() reads only the four per-corner fields, so setting them all is what
        // rounds the corners; cornerRadius itself is only stored.
        properties.cornerRadius = radius
        properties.topLeftRadius = radius
        properties.topRightRadius = radius
        properties.bottomRightRadius = radius
        properties.bottomLeftRadius = radius
    }

    /**
     * Sets the shape of this drawable to a rectangle.
     */
    fun setRectangleShape() = apply { properties.shape = GradientDrawable.RECTANGLE }

    /**
     * Enables wrapping the drawable in a [RippleDrawable].
     */
    fun enableRipple() = apply { properties.useRipple = true }

    /**
     * Makes a fresh DrawableProperties rather than clearing the old one, and drops the pressed
     * color so the next build() starts from defaults.
     */
    fun reset() = apply {
        transforms.clear()
        properties = DrawableProperties()
        solidColor = null
    }

    /**
     * Both setters return the builder, so this returns it too and can be chained.
     */
    fun applyDefaults() = setRectangleShape().enableRipple()

    /**
     * Performs the heavy lifting of setting all the properties in the Gradient Drawable.
     *
     * @param target   GradientDrawable to operate on.
     */
    fun applyProperties(target: GradientDrawable) {
        val sdk = Build.VERSION.SDK_INT

        target.shape = properties.shape

        // Ring
        if (properties.shape == GradientDrawable.RING) {
            // Ring geometry is not set through public setters here; each value goes to
            // DrawableReflection under the field name shown, and only when the shape is RING.
            DrawableReflection.setInt(target, "mInnerRadius", properties.innerRadius)
            DrawableReflection.setFloat(target, "mInnerRadiusRatio", properties.innerRadiusRatio)
            DrawableReflection.setInt(target, "mThickness", properties.thickness)
            DrawableReflection.setFloat(target, "mThicknessRatio", properties.thicknessRatio)
            DrawableReflection.setBoolean(target, "mUseLevelForShape", properties.useLevelForShape)
        }
        // setCornerRadii takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each radius is written twice; setCornerRadius(8) gives
        // eight 8f values.
        val radii = FloatArray(8)
        radii[0] = properties.topLeftRadius.toFloat()
        radii[1] = properties.topLeftRadius.toFloat()
        radii[2] = properties.topRightRadius.toFloat()
        radii[3] = properties.topRightRadius.toFloat()
        radii[4] = properties.bottomRightRadius.toFloat()
        radii[5] = properties.bottomRightRadius.toFloat()
        radii[6] = properties.bottomLeftRadius.toFloat()
        radii[7] = properties.bottomLeftRadius.toFloat()
        // Corner radius.
        target.cornerRadii = radii

        // Gradient support.
        if (properties.useGradient) {
            target.gradientType = properties.gradientType
            DrawableReflection.setInt(target, "mGradientRadiusType", properties.gradientRadiusType)
            DrawableReflection.setFloat(target, "mGradientRadius", properties.gradientRadius)
            target.setGradientCenter(properties.centerX, properties.centerY)
            val orientation: GradientDrawable.Orientation
            // Kotlin's % keeps the sign of the left side: 450 gives 90 and BOTTOM_TOP, while -90
            // stays -90 and throws, as does any angle that is not a multiple of 45.
            when (properties.angle % 360) {
                0 -> orientation = GradientDrawable.Orientation.LEFT_RIGHT
                45 -> orientation = GradientDrawable.Orientation.BL_TR
                90 -> orientation = GradientDrawable.Orientation.BOTTOM_TOP
                135 -> orientation = GradientDrawable.Orientation.BR_TL
                180 -> orientation = GradientDrawable.Orientation.RIGHT_LEFT
                225 -> orientation = GradientDrawable.Orientation.TR_BL
                270 -> orientation = GradientDrawable.Orientation.TOP_BOTTOM
                315 -> orientation = GradientDrawable.Orientation.TL_BR
                else -> throw IllegalArgumentException("Unsupported angle: ${properties.angle % 360}")
            }
            target.orientation = orientation
            val mid = properties.centerColor
            // The center color is used only when enabled and set; otherwise the gradient runs
            // straight from start to end color.
            if (properties.useCenterColor && mid != null) {
                target.colors = intArrayOf(properties.startColor, mid, properties.endColor)
            } else {
                target.colors = intArrayOf(properties.startColor, properties.endColor)
            }
            target.useLevel = properties.useLevel
        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // An explicit state list in the properties wins, and the builder's pressed color is
            // then ignored.
            var colors = properties.solidColorStateList
            if (colors == null) {
                val states = ArrayList<IntArray>()
                val colorList = ArrayList<Int>()
                val pressedColor = solidColor
                if (pressedColor != null) {
                    states.add(intArrayOf(android.R.attr.state_pressed))
                    colorList.add(pressedColor)
                }

                // Added after the pressed entry because ColorStateList takes the first matching
                // state set; e.g. pressed color red and properties.solidColor white give red while
                // pressed and white otherwise.
                states.add(StateSet.WILD_CARD)
                colorList.add(properties.solidColor)

                colors = ColorStateList(states.toTypedArray<IntArray>(), colorList.toIntArray())
            }
            target.color = colors
        } else {
            // Before Lollipop only one fill color is set; the pressed look comes from the
            // StateListDrawable made in build().
            target.setColor(properties.solidColor)
        }

        // Size of the shape.
        target.setSize(properties.width, properties.height)

        // Stroke
        if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            // Without an explicit list the stroke gets a single WILD_CARD entry, so it has the
            // same color in every state.
            var strokeStateColors = properties.strokeColorStateList
            if (strokeStateColors == null) {
                val states = ArrayList<IntArray>()
                val colors = ArrayList<Int>()

                states.add(StateSet.WILD_CARD)
                colors.add(properties.strokeColor)

                strokeStateColors = ColorStateList(states.toTypedArray<IntArray>(), colors.toIntArray())
            }
            target.setStroke(
                properties.strokeWidth,
                strokeStateColors,
                properties.dashWidth,
                properties.dashGap
            )
        } else {
            target.setStroke(
                properties.strokeWidth,
                properties.strokeColor,
                properties.dashWidth,
                properties.dashGap
            )
        }
    }


    /**
     * Run every all transforms and build a cohesive drawable.
     *
     * @param drawable Pre-transform drawable.
     * @return Final drawable.
     */
    fun applyTransforms(drawable: Drawable): Drawable {
        var transformedDrawable = drawable
        // Each transform gets the previous result; with no transforms the drawable passes through
        // unchanged.
        transforms.values.forEach { transform -> transformedDrawable = transform.invoke(transformedDrawable) }

        // Wrap in padding drawable if needed.
        if (properties.usePadding) {
            // Padding wraps the transformed drawable before the ripple is added, so the ripple
            // covers the padded drawable.
            transformedDrawable = PaddedDrawable(transformedDrawable, properties.padding)
        }

        val sdk = Build.VERSION.SDK_INT

        // If ripple is enabled, we need to switch with a masked version of the drawable first.
        if (sdk >= Build.VERSION_CODES.LOLLIPOP && properties.useRipple) {
            val color = properties.rippleColor
            val radius = properties.rippleRadius
            var rippleColorState = properties.rippleColorStateList

            if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
                if (rippleColorState == null) rippleColorState = ColorStateList(
                    arrayOf(StateSet.WILD_CARD),
                    intArrayOf(color)
                )

                var mask: Drawable? = null
                // For a container such as the StateListDrawable from build(), the mask is taken
                // from the child currently shown.
                if (transformedDrawable is DrawableContainer) {
                    mask = transformedDrawable.current
                } else {
                    mask = transformedDrawable
                }

                // The mask is a copy made from the constant state and mutated, so painting it
                // black does not change the visible drawable that shares that state; with no
                // constant state, the original drawable itself is used as the mask.
                if (mask is ShapeDrawable) {
                    val constantState = mask.constantState
                    if (constantState != null) {
                        val maskCopy = constantState.newDrawable().mutate() as ShapeDrawable
                        maskCopy.paint.color = Color.BLACK
                        mask = maskCopy
                    }
                } else if (mask is GradientDrawable) {
                    val constantState = mask.constantState
                    if (constantState != null) {
                        val maskCopy = constantState.newDrawable().mutate() as GradientDrawable
                        maskCopy.setColor(Color.BLACK)
                        mask = maskCopy
                    }
                } else {
                    // Any other drawable gets a plain black ColorDrawable, which masks its whole
                    // bounds as a rectangle.
                    mask = ColorDrawable(Color.BLACK)
                }

                val rec = RippleDrawable(rippleColorState, transformedDrawable, mask)

                // The radius property exists from M onward; earlier versions set the maximum
                // radius through DrawableReflection.
                if (sdk >= Build.VERSION_CODES.M) {
                    rec.radius = radius
                } else {
                    DrawableReflection.setMaxRadius(rec, radius)
                }

                // Requests a redraw so the new radius is used.
                rec.invalidateSelf()

                transformedDrawable = rec
            }
        }
        return transformedDrawable
    }
}
