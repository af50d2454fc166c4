/*
 * Both classes hold an optional completer, null until one is assigned.
 */
package processing

import concurrent.Completer

class Settable {
    var completer: Completer? = null
}

class SurfaceOutput {
    var closeFuture: Completer? = null
}
