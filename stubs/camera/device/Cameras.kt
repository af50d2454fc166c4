// Plain stand-in for the camera device, a host that is not rebuilt here: it knows its camera ids,
// numbers each stream that it starts, and uses a surface while the surface is valid.
package camera.device

import android.view.Surface

class Cameras(vararg ids: Long) {
    val ids = ids.toSet()
    val surfaces = ArrayList<Surface>()
    private var streams = 0

    /** Starts streaming from the camera and gives the stream's id. */
    fun start(cameraId: Long): Int {
        require(cameraId in ids) { "No camera $cameraId" }
        return ++streams
    }

    /** 0 when the camera took the surface, 1 when the surface was no longer valid. */
    fun useSurface(surface: Surface): Int {
        if (!surface.isValid) return 1
        surfaces.add(surface)
        return 0
    }
}
