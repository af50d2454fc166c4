/*
 * Two callbacks on a menu; e also gets whether all menus are closing.
 */
package j;

// Menu callback.
public interface o {
    boolean j(i_2 menu);

    void e(i_2 menu, boolean allMenusAreClosing);
}
