// Stand-in for the Once library (jonathanfinerty.once, not served): a condition on how many times a tag
// was marked done, used by Once.todayBeenDone(tag, amount).
package jonathanfinerty.once;

public final class Amount {
    private final int moreThan;

    private Amount(int moreThan) {
        this.moreThan = moreThan;
    }

    /**
     * Satisfied when the tag was done more than {@code times} times.
     */
    public static Amount moreThan(int times) {
        return new Amount(times);
    }

    boolean check(int count) {
        return count > moreThan;
    }
}
