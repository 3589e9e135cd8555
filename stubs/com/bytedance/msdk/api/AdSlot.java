/*
 * Stand-in for the GroMore ad SDK's request parameters. The stand-in answers from the image size.
 */
package com.bytedance.msdk.api;

public class AdSlot {
    private int adStyleType;
    private int bannerSize;
    private int imageWidth;
    private int imageHeight;
    private TTVideoOption videoOption;

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setAdStyleType(int adStyleType) {
            adSlot.adStyleType = adStyleType;
            return this;
        }

        public Builder setBannerSize(int bannerSize) {
            adSlot.bannerSize = bannerSize;
            return this;
        }

        public Builder setImageAdSize(int width, int height) {
            adSlot.imageWidth = width;
            adSlot.imageHeight = height;
            return this;
        }

        public Builder setTTVideoOption(TTVideoOption videoOption) {
            adSlot.videoOption = videoOption;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
