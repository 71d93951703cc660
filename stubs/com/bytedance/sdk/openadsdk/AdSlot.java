// Stand-in for the ad network's SDK, which cannot be had here: a plain ad service that answers
// the project's calls. Not the network's code.
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for. The stand-in reads only what its ads are made from. */
public class AdSlot {

    final String rewardName;
    final int rewardAmount;
    final float expressWidth;
    final float expressHeight;
    final int adCount;

    private AdSlot(Builder builder) {
        rewardName = builder.rewardName;
        rewardAmount = builder.rewardAmount;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
        adCount = builder.adCount;
    }

    public static class Builder {
        private String rewardName;
        private int rewardAmount;
        private float expressWidth;
        private float expressHeight;
        private int adCount = 1;

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        /** Width and height in dp; a height of 0 lets the ad take the height it is given. */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        // The network uses these to pick and fit its ads; the stand-in's placeholders need none.
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
