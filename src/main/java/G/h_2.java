package G;

// An image's EXIF data.
public final class h_2 {
    private final G0.g c;

    public h_2(G0.g c) {
        this.c = c;
    }

    // The rotation in degrees that the orientation records (a mirrored one counts its turn).
    public int a() {
        // 1 is the default when the tag is absent, so a missing orientation means no turn.
        switch (c.getAttributeInt(G0.g.TAG_ORIENTATION, 1)) {
            case 3: case 4: return 180;
            case 6: case 7: return 90;
            case 5: case 8: return 270;
            default: return 0;
        }
    }
}
