/*
 * Asserts nothing, so it passes unless a step throws; what it shows is the trace of calls that
 * GameActivity and the SDK classes log along the way.
 */
package com.ixlerex.tzchannellibrary.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part: starts the library as Android would (the manifest's Application, then a game's
 * SDKBaseActivity through create, start and resume) and presses back. Run it with README's start
 * command; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartInHost {
    @Test
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup().get().onBackPressed();
    }
}
