/*
 * canUse is true only when usable is 1; usable starts at 0.
 */
package jp.gallarex.API.Model;

public class CheckUsable {
    public int usable = 0;

    public boolean canUse() {
        return usable == 1;
    }
}
