package com.zenbevio.exit;

/**
 * Package-private, so only code in com.zenbevio.exit can construct this.
 */
final class ExitRunnable implements Runnable {
    @Override
    public void run() {
        // Ends the whole process with status zero; run never returns normally.
        System.exit(0);
    }
}
