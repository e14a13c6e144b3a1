/*
 * Reads a script of tap, type and back steps and runs each one through a Driver on the example
 * host activity. After each step it prints the step, the front activity's name and its screen
 * text, then any new toast and any URIs opened since the last step.
 */
package com.example.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.SdkServer;

/**
 * Starts the example game against the stand-in server and plays the script file
 * (-Dexample.script, default example/script.txt), printing each screen and what the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRunner {

    @Test
    public void run() throws Exception {
        // SdkServer starts before the Driver builds the host, whose onCreate already calls
        // GumpSDK.init.
        SdkServer.start();
        Driver driver = new Driver(HostActivity.class);
        print(driver, "start");
        // These counters remember how many toasts and opened URIs were already printed, so each
        // step prints only new ones.
        int toasts = 0;
        int opened = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("example.script", "example/script.txt")))) {
            // The split limit of 3 keeps the rest of a type line, spaces included, as the text:
            // "type username a b" types "a b" into username.
            String[] words = line.trim().split(" ", 3);
            // Blank lines are skipped, and only a # in the first column marks a comment line.
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            if (words[0].equals("tap"))
                driver.tap(line.trim().substring(4));
            else if (words[0].equals("type"))
                driver.type(words[1], words[2]);
            else if (words[0].equals("back"))
                driver.back();
            else
                throw new IllegalArgumentException("unknown step: " + line);
            print(driver, line.trim());
            // If several toasts appear in one step, only the latest one is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("    toast: " + ShadowToast.getTextOfLatestToast());
            }
            while (opened < driver.opened.size())
                System.out.println("    opens " + driver.opened.get(opened++));
        }
    }

    private static void print(Driver driver, String step) {
        System.out.println("> " + step);
        System.out.println("    " + driver.current().getLocalClassName() + ": " + driver.screen());
    }
}
