/*
 * Sets the backend's app configuration to preventAccess with a message before starting the app for
 * a signed-in member, then checks that the message is shown, that the PreventAccess and SignedOut
 * flags are written, and that the "EAT" token ends up empty.
 */
package com.GalneVio.features.unauthenticated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

public class ConfigurationGateTest extends AuthTest {
    @Test
    public void aPreventAccessConfigurationSignsTheMemberOutWithItsMessage() {
        settings().edit().putBoolean("shownIntro", true).apply();
        signIn("jane.doe@example.com", "Savings#2024");
        JsonObject configuration = new JsonObject();
        configuration.addProperty("preventAccess", true);
        configuration.addProperty("message", "The service is closed for maintenance.");
        // The configuration is stored before startMain, so the first start already reads it.
        backend.setAppConfiguration(configuration);

        activity = startMain().get();
        assertEquals("The service is closed for maintenance.", dialogMessage());
        assertTrue(settings().getBoolean("PreventAccess", false));
        assertTrue(settings().getBoolean("SignedOut", false));
        // The token is cleared after the dialog appears, so the test polls for it instead of
        // checking once.
        assertTrue(idleUntil(() -> activity.session.getToken("EAT").isEmpty()));
    }
}
