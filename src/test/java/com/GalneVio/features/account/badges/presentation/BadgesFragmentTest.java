/*
 * Drives the badges screen inside a running MainActivity against the local BackendServer. One
 * member gets a list split into sections, and the other triggers a server error. open navigates
 * with a title argument and returns whichever fragment is then primary; the cast assumes that
 * fragment is BadgesFragment.
 */
package com.GalneVio.features.account.badges.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BadgeResponse;
import unnamed.SessionManager;

public class BadgesFragmentTest extends AppTest {

    private BadgesFragment open(MainActivity activity) {
        Bundle args = new Bundle();
        args.putString("title", "Badges");
        navController(activity).navigate(R.id.nav_fragment_rewards_badges, args);
        idle();
        return (BadgesFragment) currentFragment(activity);
    }

    @Test
    public void earnedThenAvailable() {
        signIn("jane.doe@example.com", "Savings#2024");
        MainActivity activity = startMain().get();
        BadgesFragment fragment = open(activity);
        ListView list = fragment.requireView().findViewById(R.id.badgeList);
        // The list gets its adapter only once the badges have loaded, so the adapter appearing is
        // the signal that loading finished.
        assertTrue(idleUntil(() -> list.getAdapter() != null));
        assertEquals(View.VISIBLE, list.getVisibility());

        ListAdapter adapter = list.getAdapter();
        assertEquals("Earned", adapter.getItem(0));
        // Items are section header strings or BadgeResponse rows. available stays at -1 until the
        // Available header appears, so every row before it must be earned and every row after it
        // must not be. For example: Earned, two earned rows, then Available at index 3.
        int available = -1;
        for (int i = 1; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if ("Available".equals(item)) {
                available = i;
            } else {
                assertEquals(available < 0, ((BadgeResponse) item).isEarned());
            }
        }
        assertEquals(3, available);
        // More than four items means at least one available badge follows the header at index 3.
        assertTrue(adapter.getCount() > 4);
    }

    @Test
    public void errorShowsTryAgainAndTheErrorDialog() {
        SessionManager session = signIn("sam.sample@example.com", "Sample#2024");
        MainActivity activity = startMain().get();
        // Changing the member id after sign-in makes the badges request name a member the token
        // does not belong to. The backend rejects it with the message checked below.
        session.getMember().setMemberId("M1001");
        BadgesFragment fragment = open(activity);
        View tryAgain = fragment.requireView().findViewById(R.id.include_try_again_later);
        assertTrue(idleUntil(() -> tryAgain.getVisibility() == View.VISIBLE));
        // The list is INVISIBLE rather than GONE, so it keeps its space in the layout while the
        // try-again view shows.
        assertEquals(View.INVISIBLE, fragment.requireView().findViewById(R.id.badgeList).getVisibility());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The access token belongs to another member", message.getText().toString());
    }
}
