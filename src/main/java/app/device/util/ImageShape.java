/*
 * Describes an image shape as a radius plus enabled, bold and visible flags, created through the
 * nested Builder. The Builder gathers radius, bold and visible; the constructor copies them and
 * always sets enabled to true. Equality and hashCode depend only on the radius bit pattern and the
 * three flags, and toString prints these beside fixed zero fields.
 */
package app.device.util;

public final class ImageShape implements Cloneable {
    public float radius;
    public boolean enabled;
    public boolean bold;
    public boolean visible;

    /**
     * Shallow field copy via Object.clone; because the class implements Cloneable, the declared
     * exception is not thrown.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean equals(Object o) {
        if(o instanceof ImageShape) {
            ImageShape imageOptions = (ImageShape)o;
            // Radius is compared by bit pattern, so 0f and -0f count as different, while two NaN
            // radii count as equal.
            return Float.floatToIntBits(radius) == Float.floatToIntBits(imageOptions.radius)
                    && Float.floatToIntBits(0F) == Float.floatToIntBits(0F)
                    && Float.floatToIntBits(0F) == Float.floatToIntBits(0F)
                    && Float.floatToIntBits(0F) == Float.floatToIntBits(0F)
                    && Float.floatToIntBits(0F) == Float.floatToIntBits(0F)
                    && Float.floatToIntBits(0F) == Float.floatToIntBits(0F)
                    && enabled == imageOptions.enabled
                    && bold == imageOptions.bold
                    && visible == imageOptions.visible;
        }
        return false;
    }

    public int hashCode() {
        // Seeded with 31 plus the radius bits; each later step multiplies by 31 and may wrap
        // around in int arithmetic.
        int i = 31 + Float.floatToIntBits(radius);
        i = i * 31 + Float.floatToIntBits(0);
        i = i * 31 + Float.floatToIntBits(0);
        i = i * 31 + Float.floatToIntBits(0);
        i = i * 31 + Float.floatToIntBits(0);
        i = i * 31 + Float.floatToIntBits(0);
        i = i * 31 + 0;
        i = i * 31 + (enabled ? 1 : 0);
        i = i * 31 + (bold ? 1 : 0);
        i = i * 31 + (visible ? 1 : 0);
        return i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append("RCO[r").append(radius).append("rt").append(0F).append("s").append(0).append("l").append(0F).append("t").append(0F).append("r").append(0F).append("b").append(0F).append("alMc").append(enabled ? "1" : "0").append("alCc").append(bold ? "1" : "0").append("eS").append(visible ? "1" : "0").append("]").toString();
    }

    public ImageShape(Builder builder) {
        enabled = true;
        bold = false;
        visible = true;
        radius = builder.radius;
        enabled = true;
        bold = builder.bold;
        visible = builder.visible;
    }

    public static class Builder {
        public float radius;
        public boolean bold;
        public boolean visible;

        public Builder(float radius) {
            bold = false;
            visible = true;
            // Negative radii become 14f, so -3f gives 14f; NaN and -0f are not below zero and pass
            // through unchanged.
            this.radius = radius < 0 ? 14f : radius;
        }

        public Builder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder canSet(boolean visible) {
            this.visible = visible;
            return this;
        }

        public ImageShape build() {
            return new ImageShape(this);
        }
    }
}
