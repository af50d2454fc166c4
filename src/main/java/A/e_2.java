package A;

import y.F0_2;

public final class e_2 {
    // The kind of use case.
    public static g a(F0_2 useCase) {
        // Reads the kind straight from the field; a null use case throws here.
        return useCase.a;
    }
}
