/*
 * Holds integer layout measurements for an ad, assembled through the nested Builder: the type is
 * fixed when the Builder is created, each setter stores one value and returns the Builder so calls
 * can be chained, and build copies the collected values into a new AdStyle.
 */
package app.nativead;

public class AdStyle {
    public int type;
    public int margin;
    public int padding;
    public int textSize;
    public int cornerRadius;
    public int borderWidth;
    public int gap;

    /**
     * Private, so instances come only from Builder.build.
     */
    private AdStyle() {
    }

    public static class Builder {
        /**
         * The one value that must be given, set once in the Builder's constructor.
         */
        private final int type;

        private int margin;
        private int padding;
        private int textSize;
        private int cornerRadius;
        private int borderWidth;
        private int gap;

        public Builder(int type) {
            this.type = type;
        }

        /**
         * Each call returns a new AdStyle, so one Builder can produce several; any value never set
         * stays 0.
         */
        public AdStyle build() {
            AdStyle style = new AdStyle();
            style.type = type;
            style.margin = margin;
            style.padding = padding;
            style.textSize = textSize;
            style.cornerRadius = cornerRadius;
            style.borderWidth = borderWidth;
            style.gap = gap;

            return style;
        }

        public Builder setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setGap(int gap) {
            this.gap = gap;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }
    }
}
