/*
 * Runs Game in a separate JVM with the same class path, because exitApp ends the whole process. An
 * exit status of 0 shows that exitApp ended it before System.exit(3) could run.
 */
package com.zenbevio.exit;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ExitHelperTest {

    /** A process that exits with 3 unless exitApp ends it first. */
    public static final class Game {
        public static void main(String[] args) {
            ExitHelper.exitApp(null);
            System.exit(3);
        }
    }

    @Test
    public void exitAppEndsTheProcessWithStatusZero() throws Exception {
        // Path to the running JVM's java binary.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), Game.class.getName())
                .inheritIO().start();
        // If the 60 s run out, waitFor returns false, and exitValue then throws because the
        // process is still alive, which fails the test.
        process.waitFor(60, TimeUnit.SECONDS);
        assertEquals(0, process.exitValue());
    }
}
