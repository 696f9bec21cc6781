/*
 * Robolectric tests of two experimental badge screens: BadgesFrag, fed by the server, and
 * BadgesFragTwo, fed by a Room table. open navigates with a title and returns the current
 * fragment. earnedThenAvailable checks the header layout of the adapter rows and returns how many
 * earned badges come before the "Available" header. The Room test then inserts a row off the main
 * thread and waits for the adapter to grow by one.
 */
package com.GalneVio.features.dev.experimental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.BSIN2NSavings17749.R;
import com.GalneVio.AppTest;
import com.GalneVio.features.dev.experimental.data.badges.db.BadgesDatabase;
import com.GalneVio.features.dev.experimental.data.badges.presentation.BadgesFragTwo;
import com.GalneVio.features.dev.experimental.features.badges.presentation.BadgesFrag;
import com.GalneVio.features.main.presentation.MainActivity;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import unnamed.BadgeEntity;
import unnamed.BadgesViewModel;
import unnamed.ListItem;
import unnamed.SessionManager;

/** The dev menu's two badge test views, opened as its items open them (the menu itself shows only in the dev build). */
public class ExperimentalBadgesTest extends AppTest {

    /**
     * Starts a new MainActivity on every call, so the test must sign in before calling it.
     */
    private Fragment open(int destination) {
        MainActivity activity = startMain().get();
        Bundle args = new Bundle();
        args.putString("title", "Badges Test View");
        navController(activity).navigate(destination, args);
        idle();
        return currentFragment(activity);
    }

    /** Checks "Earned", the earned badges, "Available", the others; gives the number of earned badges. */
    private static int earnedThenAvailable(List<ListItem> rows) {
        // Row 0 must be the "Earned" header; headers are compared by their title through equals.
        assertEquals(new ListItem.Header("Earned"), rows.get(0));
        // Example: for rows [Earned, A, B, Available, C], available is 3, rows 1 and 2 must be
        // earned, row 4 must not be, and the result is 2. If the header is missing, indexOf gives
        // -1 and every badge must be unearned.
        int available = rows.indexOf(new ListItem.Header("Available"));
        for (int i = 1; i < rows.size(); i++) {
            if (i != available) {
                assertEquals(i < available, ((ListItem.BadgeItem) rows.get(i)).getBadge().isEarned());
            }
        }
        // At least one badge must follow the "Available" header.
        assertTrue(rows.size() > available + 1);
        return available - 1;
    }

    @Test
    public void useCaseRowsFromTheServer() {
        signIn("jane.doe@example.com", "Savings#2024");
        BadgesFrag fragment = (BadgesFrag) open(R.id.nav_fragment_rewards_badges_2);
        View list = fragment.requireView().findViewById(R.id.badgeList);
        assertTrue(idleUntil(() -> list.getVisibility() == View.VISIBLE));
        assertEquals(2, earnedThenAvailable(fragment.badgesAdapter.getRows()));
    }

    @Test
    public void useCaseFailureShowsTryAgain() {
        // Signs in as a second member and overwrites its id with M1001. With this combination the
        // badge request fails and the try-again view shows.
        SessionManager session = signIn("sam.sample@example.com", "Sample#2024");
        session.getMember().setMemberId("M1001");
        BadgesFrag fragment = (BadgesFrag) open(R.id.nav_fragment_rewards_badges_2);
        View tryAgain = fragment.requireView().findViewById(R.id.include_try_again_later);
        assertTrue(idleUntil(() -> tryAgain.getVisibility() == View.VISIBLE));
        // On failure the list is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, fragment.requireView().findViewById(R.id.badgeList).getVisibility());
    }

    @Test
    public void roomRowsFollowTheTable() throws InterruptedException {
        signIn("jane.doe@example.com", "Savings#2024");
        BadgesFragTwo fragment = (BadgesFragTwo) open(R.id.nav_fragment_rewards_badges_3);
        View list = fragment.requireView().findViewById(R.id.badgeList);
        assertTrue(idleUntil(() -> list.getVisibility() == View.VISIBLE));
        // Row count before the insert; the wait below expects exactly one more, so no new header
        // may appear.
        int rows = fragment.badgesAdapter.getItemCount();
        assertEquals(2, earnedThenAvailable(fragment.badgesAdapter.getRows()));

        // A badge that the table gains shows among the earned ones.
        BadgesDatabase database = ((BadgesViewModel) fragment.viewModel$delegate.getValue()).badges.getDatabase();
        // Room refuses queries on the main thread by default, so the insert runs on its own
        // thread, and join waits for it before polling.
        Thread insert = new Thread(() -> database.badgeDao().insertAll(Collections.singletonList(
                new BadgeEntity(0, 99, "Stored badge", null, "", "2024-05-01T00:00:00", "", true))));
        insert.start();
        insert.join();
        assertTrue(idleUntil(() -> fragment.badgesAdapter.getItemCount() == rows + 1));
        assertEquals(3, earnedThenAvailable(fragment.badgesAdapter.getRows()));
        // Index 3 follows the header and the two server badges, so the stored earned badge is
        // placed after the earned badges already shown.
        assertEquals("Stored badge", ((ListItem.BadgeItem) fragment.badgesAdapter.getRows().get(3)).getBadge().getName());
    }
}
