/*
 * Once no activities remain running while the app is still marked as in the foreground, clears
 * that mark and calls the owner's startSession, so a repeated run does nothing.
 */
package in.garnezo.whitelabel.utility;

class FlushRunnable implements Runnable {
    final SessionTask owner;

    FlushRunnable(final SessionTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if ( this.owner.runningActivities.size() == 0 && this.owner.inForeground ) {
            this.owner.inForeground = false;
            this.owner.startSession();
        }
    }
}
