/*
 * Robolectric tests for HomeActivity that seed the shared in-memory database, start the screen,
 * and check the greeting, the task list and its links, the game tiles and the bottom navigation.
 * StartApp also uses the static helpers start, addTask and text, so changing them changes what it
 * prints.
 */
package com.teltaro.games.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.teltaro.games.Coins.GiftActivity;
import com.teltaro.games.GiftBox.GiftBoxActivity;
import com.teltaro.games.Notifications.NotificationsActivity;
import com.teltaro.games.Profile.ProfileActivity;
import com.teltaro.games.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final FirebaseDatabase database = FirebaseDatabase.getInstance();

    @Before
    public void clearDatabase() {
        // The tree is a static singleton that outlives each test, so names and tasks from earlier
        // tests are removed first.
        database.getReference("REGISTER").setValue(null);
        database.getReference("TASK").setValue(null);
    }

    /** Starts Home as the host does and delivers its database reads. */
    public static HomeActivity start() {
        HomeActivity activity = Robolectric.setupActivity(HomeActivity.class);
        // Database results are posted to the main looper; idling delivers them before the caller
        // looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Pushes a task map; later push keys sort after earlier ones, so tasks appear in the order
     * they were added.
     */
    public static void addTask(String title, String link) {
        Map<String, Object> task = new HashMap<>();
        task.put("taskLink", link);
        task.put("taskTitle", title);
        task.put("taskDesc", "Do " + title);
        // Stored under taskCoins as the string "50", which is the coin text later expected in the
        // row.
        task.put("taskCoins", "50");
        task.put("taskId", title);
        task.put("taskType", "web");
        database.getReference("TASK").push().setValue(task);
    }

    public static String text(RecyclerView list, int position, int id) {
        // Only rows the RecyclerView has laid out have a holder; any other position gives null and
        // a NullPointerException here.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void greetsTheUserByTheRegisteredName() {
        database.getReference("REGISTER").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .child("userName").setValue("Asha");

        // The greeting is "HELLO, " followed by the userName stored for the current user under
        // REGISTER.
        assertEquals("HELLO, Asha", ((TextView) start().findViewById(R.id.firstText)).getText().toString());
    }

    @Test
    public void listsEveryTaskAndOpensItsLink() {
        addTask("Survey", "https://example.com/survey");
        addTask("Quiz", "https://example.com/quiz");
        HomeActivity activity = start();
        RecyclerView tasks = activity.findViewById(R.id.taskRecyclerView);

        assertEquals(View.VISIBLE, tasks.getVisibility());
        assertEquals(2, tasks.getAdapter().getItemCount());
        // Quiz was pushed second, so it is at position 1.
        assertEquals("Quiz", text(tasks, 1, R.id.taskTitle));
        assertEquals("Do Quiz", text(tasks, 1, R.id.taskDesc));
        assertEquals("50", text(tasks, 1, R.id.taskCoins));
        tasks.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The row opens exactly the stored link as an ACTION_VIEW intent.
        assertEquals("https://example.com/quiz", opened.getDataString());
    }

    @Test
    public void showsTheTaskListOnlyWhileThereAreTasks() {
        HomeActivity activity = start();
        View tasks = activity.findViewById(R.id.taskRecyclerView);
        // With TASK empty, the list is hidden as GONE.
        assertEquals(View.GONE, tasks.getVisibility());

        addTask("Quiz", "https://example.com/quiz");
        // Calling onStart again and idling is enough to pick up the new task, so the list is
        // reloaded when the screen starts.
        activity.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tasks.getVisibility());
    }

    @Test
    public void onlyTheGiftBoxTileOpensAScreen() {
        HomeActivity activity = start();
        RecyclerView games = activity.findViewById(R.id.mainRecyclerView);
        assertEquals(10, games.getAdapter().getItemCount());

        assertEquals("Spin to Earn", text(games, 0, R.id.gameTitle));
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A click that starts nothing leaves no intent, so null is expected.
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertEquals("Open for Earn", text(games, 8, R.id.gameTitle));
        games.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals(GiftBoxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomNavigationStartsEachScreen() {
        HomeActivity activity = start();
        BottomNavigationView navigation = activity.findViewById(R.id.buttonNavigation);
        int[] items = {R.id.giftCardMenu, R.id.taskMenu, R.id.profileMenu};
        // Paired by index with items: giftCardMenu starts GiftActivity, taskMenu starts
        // NotificationsActivity and profileMenu starts ProfileActivity.
        Class<?>[] screens = {GiftActivity.class, NotificationsActivity.class, ProfileActivity.class};

        for (int i = 0; i < items.length; i++) {
            navigation.setSelectedItemId(items[i]);
            // getNextStartedActivity removes the intent it returns, so each item is checked
            // against the intent its own selection started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
