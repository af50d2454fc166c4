package futures

import concurrent.Completer

/** A value that comes later; executor is its completer, which runs the listeners added to it. */
class ListenableFuture<V>(val executor: Completer)
