/*
 * Runs itself as a JUnit test from main, so that Robolectric's runner sets up Android before
 * play() builds a Host, and exits with 0 only on success. play() feeds each input line to Host.
 * After every line, blank ones too, it prints the new log lines and the screen.
 */
package com.norvino.game.HoppyCarRacing;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: GameActivity under Robolectric, driven by commands on standard input, one a line:
 * tap X Y, tap IMAGE, back, wait SECONDS, pause, resume. The screen is printed after the start and
 * after each command.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Play.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws IOException {
		Host host = new Host();
		show(host);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Checked before reading, so a command that finishes the activity ends the loop without
		// waiting for more input.
		for (String line; !host.activity.isFinishing() && (line = in.readLine()) != null; ) {
			String[] words = line.trim().split("\\s+");
			// A bad number throws NumberFormatException, which fails the test and makes main print
			// its trace and exit with 1.
			if (words[0].equals("tap") && words.length == 3) {
				host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
			} else if (words[0].equals("tap") && words.length == 2) {
				if (!host.tap(words[1])) {
					System.out.println("no touch area shows " + words[1]);
				}
			} else if (words[0].equals("back")) {
				host.back();
			} else if (words[0].equals("wait") && words.length == 2) {
				host.waitSeconds(Float.parseFloat(words[1]));
			} else if (words[0].equals("pause")) {
				host.controller.pause();
			} else if (words[0].equals("resume")) {
				host.controller.resume();
			} else if (!line.isBlank()) {
				System.out.println("commands: tap X Y, tap IMAGE, back, wait SECONDS, pause, resume");
			}
			show(host);
		}
		host.close();
		System.out.print(host.events());
		System.out.println(host.activity.isFinishing() ? "the activity finished" : "the activity was paused and destroyed");
	}

	private static void show(Host host) {
		System.out.print(host.events());
		System.out.println(host.screen());
	}
}
