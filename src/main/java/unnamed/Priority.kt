/*
 * Maps three priority levels to integers and back; valueOf turns any unknown number into NORMAL.
 */
package unnamed

enum class Priority(val value: Int) {
    HIGH(1),
    NORMAL(0),
    LOW(-1);

    companion object {

        @JvmStatic
        fun valueOf(value: Int): Priority {
            return when (value) {
                -1 -> LOW
                0 -> NORMAL
                1 -> HIGH
                else -> NORMAL
            }
        }
    }
}
