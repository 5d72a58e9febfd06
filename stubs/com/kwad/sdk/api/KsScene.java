// Stand-in for the Kuaishou (kwad) ad SDK's KsScene: the request description, kept only as given.
package com.kwad.sdk.api;

public class KsScene {
    public long posId;
    public int adNum = 1;
    public int width;
    public int height;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
            scene.posId = posId;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            scene.width = width;
            return this;
        }

        public Builder height(int height) {
            scene.height = height;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
