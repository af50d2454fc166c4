package H;

import java.util.concurrent.Executor;

// Runs what it is given on the executor a (kind 1, the only kind).
public final class j_2 implements Executor {
    private final Executor a;

    public j_2(int kind, Executor a) {
        this.a = a;
    }

    @Override
    public void execute(Runnable command) {
        // Adds no queue or ordering of its own; a decides the thread.
        a.execute(command);
    }
}
