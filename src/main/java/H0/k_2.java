package H0;

// An argument that the type 7 dispatcher is made from.
public final class k_2 {
}
