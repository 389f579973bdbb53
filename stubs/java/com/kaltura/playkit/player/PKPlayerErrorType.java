// Stand-in for Kaltura PlayKit's PKPlayerErrorType (library not served here).
package com.kaltura.playkit.player;

public enum PKPlayerErrorType {
    SOURCE_ERROR(7000), RENDERER_ERROR(7001), UNEXPECTED(7002), SOURCE_SELECTION_FAILED(7003),
    FAILED_TO_INITIALIZE_PLAYER(7004), DRM_ERROR(7005), TRACK_SELECTION_FAILED(7006), LOAD_ERROR(7007),
    OUT_OF_MEMORY(7008), REMOTE_COMPONENT_ERROR(7009), TIMEOUT(7010);

    public final int errorCode;

    PKPlayerErrorType(int errorCode) {
        this.errorCode = errorCode;
    }
}
