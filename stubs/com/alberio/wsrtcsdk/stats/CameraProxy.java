// Stand-in for the WSRTC SDK's CameraProxy (not served), used without import by PreviewRenderer in
// this package: the camera a preview view drives. There is no camera behind the stand-in views.
package com.alberio.wsrtcsdk.stats;

public interface CameraProxy {
}
