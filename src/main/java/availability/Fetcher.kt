package availability

import camera.device.Cameras
import java.util.concurrent.Executor

/** Fetches which cameras are available, on its executor. */
class Fetcher(val executor: Executor, val cameras: Cameras)
