package C;

// Outcome: the use cases named a must be added for the feature b.
public final class d {
    public final String a;
    public final z.a_2 b;

    /**
     * Both values are kept as given; neither is checked for null.
     */
    public d(String a, z.a_2 b) {
        this.a = a;
        this.b = b;
    }
}
