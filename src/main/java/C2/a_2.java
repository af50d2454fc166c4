package C2;

// A source that the type 10 dispatcher is made from.
public final class a_2 {
}
