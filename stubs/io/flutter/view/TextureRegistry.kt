// Plain stand-in for the UI engine's texture registry, a host that is not rebuilt here: only the
// surface producer that this library calls, with a real android.view.Surface.
package io.flutter.view

import android.graphics.SurfaceTexture
import android.view.Surface

class TextureRegistry {
    class SurfaceProducer {
        interface Callback

        var currentCallback: Callback? = null
        var width = 0
        var height = 0
        private val surface = Surface(SurfaceTexture(0))

        fun setCallback(callback: Callback) {
            currentCallback = callback
        }

        fun setSize(width: Int, height: Int) {
            this.width = width
            this.height = height
        }

        fun getSurface(): Surface = surface
    }
}
