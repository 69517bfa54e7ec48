// Stand-in for the JVerification SDK's sign-in page look, which is not available here: the
// Builder keeps the privacy checkbox size, privacy text size and privacy x offset the app sets.
package cn.jiguang.verifysdk.api;

public class JVerifyUIConfig {

    private final int privacyCheckboxSize;
    private final int privacyTextSize;
    private final int privacyOffsetX;

    private JVerifyUIConfig(Builder builder) {
        this.privacyCheckboxSize = builder.privacyCheckboxSize;
        this.privacyTextSize = builder.privacyTextSize;
        this.privacyOffsetX = builder.privacyOffsetX;
    }

    public static class Builder {

        private int privacyCheckboxSize;
        private int privacyTextSize;
        private int privacyOffsetX;

        public Builder() {
        }

        public Builder setPrivacyCheckboxSize(int size) {
            this.privacyCheckboxSize = size;
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            this.privacyTextSize = size;
            return this;
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            this.privacyOffsetX = offsetX;
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
