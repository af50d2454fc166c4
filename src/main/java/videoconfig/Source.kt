package videoconfig

/** The built options that a video capture is configured with. */
class Source(val options: Map<String, Any?>)
