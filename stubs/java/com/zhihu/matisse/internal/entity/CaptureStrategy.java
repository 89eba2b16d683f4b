// Stand-in for Matisse's CaptureStrategy (com.zhihu.matisse.internal.entity): where a photo taken
// from the picker is stored (public or not, and the FileProvider authority). Android's picker
// offers no camera, so nothing reads it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
