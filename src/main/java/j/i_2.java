package j;

// A menu.
public final class i_2 {
}
