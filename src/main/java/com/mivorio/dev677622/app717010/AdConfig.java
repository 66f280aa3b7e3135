package com.mivorio.dev677622.app717010;

final class AdConfig {

    /**
     * Where on a screen an ad is placed.
     */
    enum AdPlacement {
        CONTENT
    }
}
