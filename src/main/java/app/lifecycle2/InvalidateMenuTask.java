/*
 * A deferred action on an m owner. run() switches on kind, so this one class serves as two
 * different posted tasks.
 */
package app.lifecycle2;

import app.lifecycle2.m;

public final class InvalidateMenuTask implements Runnable {

    public final int kind; // 0 = invalidateMenu(), otherwise r()
    public final m owner;

    public InvalidateMenuTask(m owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> owner.invalidateMenu();
            default -> m.r(owner);
        }
    }

}
