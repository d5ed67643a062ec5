/*
 * Sorts Initializers with a reversed PriorityComparator and checks that the highest priority comes
 * first. It then compares the two int extremes, where subtracting one priority from the other
 * would overflow, to show the comparator still returns the right sign.
 */
package app.init;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriorityComparatorTest {

    /**
     * Builds a synchronous Initializer whose run does nothing and whose only varying value is its
     * priority.
     */
    private static Initializer withPriority(int priority) {
        return new Initializer() {
            @Override public int[] getProcesses() { return PROCESSES; }
            @Override public boolean isAsync() { return false; }
            @Override public void run(Application application, int processPriority) { }
            @Override public int priority() { return priority; }
        };
    }

    @Test
    public void initializersRunHighestPriorityFirstInTheReversedOrder() {
        Initializer network = withPriority(999);
        Initializer app = withPriority(1000);
        Initializer plain = withPriority(0);
        List<Initializer> inits = new ArrayList<>(Arrays.asList(plain, network, app));
        // Reversing the comparator turns its ascending order into descending, so the list becomes
        // 1000, 999, 0.
        Collections.sort(inits, Collections.reverseOrder(new PriorityComparator()));
        assertEquals(Arrays.asList(app, network, plain), inits);
    }

    @Test
    public void extremePrioritiesDoNotOverflow() {
        PriorityComparator comparator = new PriorityComparator();
        Initializer lowest = withPriority(Integer.MIN_VALUE);
        Initializer highest = withPriority(Integer.MAX_VALUE);
        // Subtraction would wrap here: MIN_VALUE − MAX_VALUE gives 1, and the reverse gives -1.
        // Both signs would be wrong.
        assertEquals(-1, Integer.signum(comparator.compare(lowest, highest)));
        assertEquals(1, Integer.signum(comparator.compare(highest, lowest)));
    }
}
