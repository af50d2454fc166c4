package J;

import y.F0_2;

public final class g {
    // Whether the use case is a video capture.
    public static boolean z(F0_2 useCase) {
        // A null use case throws here instead of giving false.
        return useCase.a == A.g.VIDEO_CAPTURE;
    }
}
