package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A section's states: 1 loading, 3 failed, 4 loaded, 5 refreshing, 6 and 7 refresh done. */
public class DownloadStateMachineTest {

    /** A load ends loaded or failed, a refresh in 6 or 7; other states don't move, and failed is not finished. */
    @Test
    public void loadAndRefreshEndInTheirOwnStates() {
        assertEquals(4, after(1, true));
        assertEquals(3, after(1, false));
        assertEquals(6, after(5, true));
        assertEquals(7, after(5, false));
        // Only states 1 and 5 move; a loaded section stays loaded after a failure mark.
        assertEquals(4, after(4, false));
        // State 0 does not move even on success.
        assertEquals(0, after(0, true));
        assertFalse(machine(3).isFinished());
        assertTrue(machine(7).isFinished());
    }

    private static int after(int state, boolean succeeded) {
        DownloadStateMachine machine = machine(state);
        if (succeeded) {
            machine.markSucceeded();
        } else {
            machine.markFailed();
        }
        return machine.state;
    }

    private static DownloadStateMachine machine(int state) {
        DownloadStateMachine machine = new DownloadStateMachine();
        // The state is set directly, so each case starts from the given state.
        machine.state = state;
        return machine;
    }
}
