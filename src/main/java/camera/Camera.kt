package camera

import android.util.Size
import android.view.Surface
import camera.device.Cameras
import java.util.concurrent.Executor
import java.util.function.Consumer

/** A camera's request for a surface of the given resolution. */
class SurfaceRequest(val resolution: Size, val cameras: Cameras) {
    /** The camera takes the surface; the listener gets the outcome on the executor. */
    fun provideSurface(surface: Surface, executor: Executor, listener: Consumer<Int>) {
        // Using the surface and telling the listener both happen on the executor, in that order.
        executor.execute { listener.accept(cameras.useSurface(surface)) }
    }
}

interface SurfaceRequestListener {
    fun onSurfaceRequest(surfaceRequest: SurfaceRequest)
}
