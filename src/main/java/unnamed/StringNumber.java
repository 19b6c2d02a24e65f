/*
 * A Number that keeps its original text and parses it again on every conversion call. Equality and
 * hashing follow the exact text, so "1.0" and "1" are different values.
 */
package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    @Override // java.lang.Number
    public double doubleValue() {
        return Double.parseDouble(this.value);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringNumber)) {
            return false;
        }
        String ownValue = this.value;
        String otherValue = ((StringNumber) obj).value;
        return ownValue == otherValue || ownValue.equals(otherValue);
    }

    @Override // java.lang.Number
    public float floatValue() {
        return Float.parseFloat(this.value);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Tries int, then long, then BigDecimal. For example, "3000000000" fails as an int, parses as
     * a long and narrows to -1294967296, while "2.5" fails both and BigDecimal truncates it to 2.
     */
    @Override // java.lang.Number
    public int intValue() {
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException unused) {
            try {
                return (int) Long.parseLong(this.value);
            } catch (NumberFormatException unused2) {
                return new BigDecimal(this.value).intValue();
            }
        }
    }

    @Override // java.lang.Number
    public long longValue() {
        // Tries long first, then BigDecimal, which drops any fraction. Text that is not a number
        // makes BigDecimal throw NumberFormatException.
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException unused) {
            return new BigDecimal(this.value).longValue();
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return this.value;
    }
}
